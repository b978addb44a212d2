/*
 * Builds the multipart form body for a frame-list request: fixed flag and paging fields plus the
 * header type, lowercased, as the option field.
 */
package com.elrodex.photo.frame.pic.editor.repository

import okhttp3.MultipartBody

object RequestBodyProviders {

    fun getFrameHeaderBody(headerType: String): MultipartBody {

        return MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("trending", "1")
            addFormDataPart("common", "1")
            addFormDataPart("app", "17")
            addFormDataPart("index", "0")
            addFormDataPart("limit", "100")
            addFormDataPart("option", headerType.lowercase())
        }.build()

    }
}
