/*
 * Receives the Retrofit result of a feature-list request, sets SUCCESS or FAILED on the shared
 * request state, and fills the repository's featureDataList. New data is stored only while that
 * holder is null or empty.
 */
package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeatureDataCallback(
    val requestStates: MutableLiveData<RequestStates>,
    val repository: FeatureRepository
) :
    Callback<List<FeatureResponseItem>> {

    override fun onFailure(call: Call<List<FeatureResponseItem>>, t: Throwable) {
        try {
            // Only an IOException marks the request FAILED; other throwables are logged and the
            // state is left unchanged.
            if (t is IOException) {
                requestStates.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }
    }

    override fun onResponse(call: Call<List<FeatureResponseItem>>, response: Response<List<FeatureResponseItem>>) {
        if (response.isSuccessful) {
            requestStates.value = RequestStates.SUCCESS
            // If featureDataList already holds items, the new response is dropped while the state
            // still becomes SUCCESS. If it is null or an empty list, the body replaces it.
            repository.featureDataList.value?.let {
                if (it.isEmpty()) {
                    repository.featureDataList.value = (response.body())
                }
            } ?: run {
                repository.featureDataList.value = (response.body())
            }
        } else {
            requestStates.value = RequestStates.FAILED
        }
    }
}
