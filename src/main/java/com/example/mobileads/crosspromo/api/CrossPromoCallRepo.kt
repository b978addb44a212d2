/*
 * Fetches the cross-promo list for an app package and reports the request's state through
 * LiveData. It publishes Loading, then either Success or Error, which observers read through
 * crossPromoBody.
 */
package com.example.mobileads.crosspromo.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.mobileads.crosspromo.api.retrofit.CrossPromoService
import com.example.mobileads.crosspromo.api.retrofit.MultiPartRequestBody
import com.example.mobileads.crosspromo.api.retrofit.helper.Response
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo

class CrossPromoCallRepo(
    private val apiService: CrossPromoService,
    private val multiPartRequestBody: MultiPartRequestBody
) {
    private val _crossPromoBody = MutableLiveData<Response<List<CrossPromo>>>()
    val crossPromoBody: LiveData<Response<List<CrossPromo>>> get() = _crossPromoBody

    suspend fun getCrossPromoBody(appPackage: String) {
        try {
            // postValue lets this run off the main thread, but values posted in quick succession
            // may merge so that observers see only the last one.
            _crossPromoBody.postValue(Response.Loading())
            val bodyParameter = multiPartRequestBody.getCrossPromoBodyParameters(appPackage)
            val response = apiService.getCrossPromoBody(bodyParameter)

            if (response.isSuccessful) {
                _crossPromoBody.postValue(Response.Success(response.body()))
            } else {
                // A non-2xx status reports the HTTP reason phrase, which can be empty.
                _crossPromoBody.postValue(Response.Error(response.message()))
            }
        } catch (ex: java.lang.Exception) {
            // Network and parsing exceptions become Error; a null message turns into the text
            // "null".
            _crossPromoBody.postValue(Response.Error(ex.message.toString()))
        }

    }

}
