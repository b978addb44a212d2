/*
 * Builds a multipart form body that asks for the feature screen's items, starting at index 0, with
 * a limit of 1000.
 */
package com.elrodex.photo.frame.pic.editor.repository

import okhttp3.MultipartBody

object FeatureRequestBodyProvider {
    fun getFeatureHeaderBody(): MultipartBody {
        // Each call builds a new body, so it can be passed to a fresh request every time.
        return MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("screen", "feature")
            addFormDataPart("index", "0")
            addFormDataPart("limit", "1000")
        }.build()
    }
}
