/*
 * Applies a libCGE filter rule at a given intensity to a bitmap and returns the result, or the
 * input bitmap when processing fails. getCGEFilter copies the input through filterBitmap and
 * creates an EGL shared context, making it current. It then feeds the copy to a native
 * CGEImageHandler, sets the rule and intensity, runs the filters and reads the result. After the
 * read, the handler is released before the context.
 */
package com.elrodex.photo.frame.pic.editor.models

import android.graphics.Bitmap
import android.util.Log
import androidx.annotation.Keep
import org.wysaid.common.SharedContext
import org.wysaid.nativePort.CGEImageHandler

@Keep
class CGEFilterProvider {

    /**
     * Only this copy reaches the native handler, so the caller's bitmap stays untouched.
     */
    private fun filterBitmap(input: Bitmap): Bitmap? {
        var dstBmp: Bitmap?

        dstBmp = try {
            // Makes a mutable ARGB_8888 copy, which keeps alpha. Any failure returns null, and the
            // native handler then gets no input bitmap.
            Bitmap.createBitmap(input.copy(Bitmap.Config.ARGB_8888, true))
        } catch (tr: Exception) {
            return null
        }
        return dstBmp
    }

    /**
     * The returned object may be the input itself, which happens when setup throws
     * IllegalArgumentException or the result cannot be read.
     */
    fun getCGEFilter(bitmap: Bitmap, ruleString: String?, intensity: Float): Bitmap {
        val dstBmp = filterBitmap(bitmap)

        val sharedContext: SharedContext
        val nativeBitmapHandler: CGEImageHandler
        val mInstanceID: Long
        try {
            sharedContext = SharedContext.create()
            val egl = sharedContext.mEgl
            val display = sharedContext.mDisplay
            val surface = sharedContext.mSurface
            // The native GL calls below need this context current on the calling thread; a failure
            // is only logged, and processing still goes on.
            if (!egl.eglMakeCurrent(display, surface, surface, sharedContext.mContext)) {
                Log.e("libCGE_java", "eglMakeCurrent failed:" + sharedContext.mEgl.eglGetError())
            }

            nativeBitmapHandler = CGEImageHandler()

            // Every native call that follows names this handler instance by this address.
            mInstanceID = nativeBitmapHandler.mNativeAddress
            dstBmp?.apply {
                // The native side is given ARGB_8888. A bitmap in any other config is
                // converted here.
                if (config != Bitmap.Config.ARGB_8888) {
                    nativeBitmapHandler.nativeInitWithBitmap(mInstanceID, copy(Bitmap.Config.ARGB_8888, false))
                } else {
                    nativeBitmapHandler.nativeInitWithBitmap(mInstanceID, this)
                }
            }


            // Intensity and processing below act on the filter set here, so this call comes before
            // them.
            nativeBitmapHandler.nativeSetFilterWithConfig(nativeBitmapHandler.mNativeAddress, ruleString, true, true)
            nativeBitmapHandler.nativeSetFilterIntensity(mInstanceID, intensity, true)

            nativeBitmapHandler.nativeProcessingFilters(mInstanceID)
        } catch (tr1: IllegalArgumentException) {
            return bitmap
        }


        var out:Bitmap?

        try {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; either
            // failure leaves out null, and the input bitmap is returned.
            out = nativeBitmapHandler.nativeGetResultBitmap(mInstanceID)
        } catch (e: OutOfMemoryError) {
            out = null
        } catch (e: Exception) {
            out = null
        }

        // The result is fetched from this handler, so it is released only after that read.
        nativeBitmapHandler.release()

        try {
            sharedContext.release()
        } catch (tr2: IllegalArgumentException) {
        }


        return out ?: bitmap
    }
}
