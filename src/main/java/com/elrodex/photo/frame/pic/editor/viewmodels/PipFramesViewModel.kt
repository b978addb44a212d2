/*
 * Serves picture-in-picture frames from the repository's shared LiveData, using the same fetch
 * endpoint as the other frame screens. A request goes out only while the list is null or empty,
 * and the asynchronous result is passed to a callback along with requestStates. Direct LiveData
 * writes require the main thread.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.PipFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.PipFramesCallback

import okhttp3.MultipartBody

class PipFramesViewModel(val pipFramesRepository: PipFramesRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
    val currentFramesList = MutableLiveData<List<Item>>()
    @Volatile
    var pipFramesDataUpdated = ArrayList<FramesResponseItem>()

    fun getPipFrames(body: MultipartBody): MutableLiveData<List<FramesResponseItem>> {
        requestStates.value = RequestStates.LOADING
        val data = pipFramesRepository.pipFramesData
        val oldData = data.value
        // Any non-empty cached list wins, even if the body passed in differs from the one that
        // filled it.
        if (oldData.isNullOrEmpty()) {
            pipFramesRepository.retrofitInterface.getFrameData(body)
                .enqueue(
                    PipFramesCallback(
                        requestStates,
                        pipFramesRepository
                    )
                )
        } else {
            requestStates.value = RequestStates.SUCCESS
        }
        return data
    }
}
