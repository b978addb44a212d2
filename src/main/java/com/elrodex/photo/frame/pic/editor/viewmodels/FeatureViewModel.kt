/*
 * Provides feature data from the repository's shared LiveData, so every call returns the same
 * instance and refills it only when it is empty. The network result is handed to a callback
 * together with requestStates. Because the LiveData values are set directly, calls belong on the
 * main thread.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem
import com.elrodex.photo.frame.pic.editor.repository.FeatureRepository
import com.elrodex.photo.frame.pic.editor.repository.FeatureDataCallback

import okhttp3.MultipartBody

class FeatureViewModel(val featureRepository: FeatureRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
    val currentFeatureSubList = MutableLiveData<List<Item>>()
    @Volatile
    var featureDataUpdated = ArrayList<FeatureResponseItem>()

    fun getFeatureData(body: MultipartBody): MutableLiveData<List<FeatureResponseItem>> {
        requestStates.value = RequestStates.LOADING
        val data = featureRepository.featureDataList
        val oldData = data.value
        if (oldData.isNullOrEmpty()) {
            featureRepository.retrofitInterface.getFeatureData(body)
                .enqueue(
                    FeatureDataCallback(
                        requestStates,
                        featureRepository
                    )
                )
        } else {
            // The cached items already answer the request, so the LOADING state set above is
            // replaced by SUCCESS in the same call.
            requestStates.value = RequestStates.SUCCESS
        }
        return data
    }
}
