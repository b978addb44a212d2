// Stand-in for the org.wysaid CGE library's SharedContext (not served: it needs EGL and native code).
// There is no GL context here (the host's EGL classes need native code even to load): mEgl answers
// the two calls the app makes, eglMakeCurrent succeeding with nothing to bind and eglGetError
// reporting success; CGEImageHandler filters on the CPU.
package org.wysaid.common;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class SharedContext {
    public final Egl mEgl = new Egl();
    public EGLDisplay mDisplay;
    public EGLSurface mSurface;
    public EGLContext mContext;

    public static SharedContext create() {
        return new SharedContext();
    }

    public void release() {
    }

    public static class Egl {
        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            return true;
        }

        public int eglGetError() {
            return 0x3000; // EGL_SUCCESS
        }
    }
}
