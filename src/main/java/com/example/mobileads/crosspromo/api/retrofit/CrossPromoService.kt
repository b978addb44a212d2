/*
 * Retrofit interface that posts a form body to getAdsList and returns the full Response, so
 * callers can check the status.
 */
package com.example.mobileads.crosspromo.api.retrofit

import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CrossPromoService {
    @POST("getAdsList")
    suspend fun getCrossPromoBody(
        @Body body: RequestBody
    ): Response<List<CrossPromo>>
}
