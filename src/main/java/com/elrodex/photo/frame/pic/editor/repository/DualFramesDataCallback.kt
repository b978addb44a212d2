/*
 * Receives the Retrofit result of a dual-frames list request and reports SUCCESS or FAILED through
 * the shared request state. On success it fills the repository's dualFramesData, but only when
 * that holder is still null or empty.
 */
package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DualFramesDataCallback(
    val requestStates: MutableLiveData<RequestStates>,
    val repository: DualFramesRepository
) : Callback<List<FramesResponseItem>> {


    override fun onFailure(call: Call<List<FramesResponseItem>>, t: Throwable) {
        try {
            // Only an IOException sets FAILED; other throwables are only logged, and any error
            // while reporting is printed, not thrown.
            if (t is IOException) {
                requestStates.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(call: Call<List<FramesResponseItem>>, response: Response<List<FramesResponseItem>>) {
        if (response.isSuccessful) {
            requestStates.value = RequestStates.SUCCESS
            // A holder that already has items keeps them, so a second successful response is
            // ignored. A null or empty holder takes the body, even a null one.
            repository.dualFramesData.value?.let {
                if (it.isEmpty()) {
                    repository.dualFramesData.value = (response.body())
                }
            } ?: run {
                repository.dualFramesData.value = (response.body())
            }
        } else {
            requestStates.value = RequestStates.FAILED
        }
    }
}
