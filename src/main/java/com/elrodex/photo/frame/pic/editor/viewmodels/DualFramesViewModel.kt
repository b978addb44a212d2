/*
 * Serves dual frames through a LiveData owned by the repository, and fetches over the network only
 * while that LiveData holds no items. Callers watch requestStates for progress and the returned
 * LiveData for the list. getDualFrames writes LiveData values directly, so it must be called on
 * the main thread.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.DualFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.DualFramesDataCallback

import okhttp3.MultipartBody

class DualFramesViewModel(val dualFramesRepository: DualFramesRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
    @Volatile
    var dualFramesDataUpdated = ArrayList<FramesResponseItem>()

    fun getDualFrames(body: MultipartBody): MutableLiveData<List<FramesResponseItem>> {
        requestStates.value = RequestStates.LOADING
        val data = dualFramesRepository.dualFramesData
        val oldData = data.value
        // A null or empty cached list starts a fetch. The call finishes asynchronously in the
        // callback, which receives both requestStates and the repository.
        if (oldData.isNullOrEmpty()) {
            dualFramesRepository.retrofitInterface.getFrameData(body)
                .enqueue(
                    DualFramesDataCallback(
                        requestStates,
                        dualFramesRepository
                    )
                )
        } else {
            requestStates.value = RequestStates.SUCCESS
        }
        return data
    }
}
