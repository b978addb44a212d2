// Stand-in for the org.wysaid CGE library's SharedContext (not served: it needs EGL and native code).
// There is no GL context here: eglMakeCurrent succeeds with nothing to bind and eglGetError reports
// success; CGEImageHandler filters on the CPU.
package org.wysaid.common;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class SharedContext {
    public EGL10 mEgl;
    public EGLDisplay mDisplay;
    public EGLSurface mSurface;
    public EGLContext mContext;

    public static SharedContext create() {
        SharedContext context = new SharedContext();
        context.mEgl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "eglMakeCurrent": return true;
                        case "eglGetError": return EGL10.EGL_SUCCESS;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
        return context;
    }

    public void release() {
    }
}
