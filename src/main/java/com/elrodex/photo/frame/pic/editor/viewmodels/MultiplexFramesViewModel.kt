/*
 * Fetches multiplex frames through the repository's Retrofit interface and exposes the results in
 * the repository's LiveData. The network is used only when that LiveData is null or empty;
 * otherwise state goes straight from LOADING to SUCCESS. The enqueued callback receives
 * requestStates, so the outcome of the request is reported outside this class.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.MultiplexFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.MultiplexFramesCallback

import okhttp3.MultipartBody

class MultiplexFramesViewModel(val multiplexDataRepository: MultiplexFramesRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
    @Volatile
    var multiplexFramesDataUpdated = ArrayList<FramesResponseItem>()

    fun getMultiplexFrames(body: MultipartBody): MutableLiveData<List<FramesResponseItem>> {
        requestStates.value = RequestStates.LOADING
        val data = multiplexDataRepository.multiplexFramesData
        val oldData = data.value
        // Skipping the fetch for cached data means a new request body is ignored whenever items
        // are already present.
        if (oldData.isNullOrEmpty()) {
            multiplexDataRepository.retrofitInterface.getMultiplexFramesData(body)
                .enqueue(
                    MultiplexFramesCallback(
                        requestStates,
                        multiplexDataRepository
                    )
                )
        } else {
            requestStates.value = RequestStates.SUCCESS
        }
        return data
    }
}
