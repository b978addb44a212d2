/*
 * Builds the multipart form body the repository sends, holding the app package plus fixed "header"
 * and "utm_format" fields.
 */
package com.example.mobileads.crosspromo.api.retrofit

import okhttp3.MultipartBody

class MultiPartRequestBody {

    fun getCrossPromoBodyParameters(
        appPackage: String
    ): MultipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("package", appPackage)
        .addFormDataPart("header", "0")
        .addFormDataPart("utm_format", "1")
        .build()
}
