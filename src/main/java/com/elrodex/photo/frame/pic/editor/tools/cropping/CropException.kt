/*
 * Defines crop errors as an abstract Exception with two subclasses, each building its message from
 * the image Uri. Each class fixes its own serialVersionUID for Java serialization.
 */
package com.elrodex.photo.frame.pic.editor.tools.cropping

import android.net.Uri

abstract class CropException(msg: String?) : Exception(msg) {

    private companion object {
        private const val serialVersionUID = 4933890872862969613L
    }

    class FailedToDecodeImage constructor(uri: Uri)
        : CropException("crop: Failed to decode image: $uri") {

        private companion object {
            private const val serialVersionUID = 3516154387706407275L
        }
    }

    /**
     * If error is null, string concatenation writes "null" after the line break.
     */
    class FailedToLoadBitmap constructor(uri: Uri, error: String?)
        : CropException("crop: Failed to load sampled bitmap: " + uri + "\r\n" + error) {

        private companion object {
            private const val serialVersionUID = 7791142932960927332L
        }
    }
}
