/*
 * Receives the Retrofit result of a frames list request, sets SUCCESS or FAILED on the shared
 * request state, and fills the repository's framesData. A successful result is kept only if
 * framesData has nothing in it yet.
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

class AllFramesDataCallback(
    val requestState: MutableLiveData<RequestStates>,
    val repository: FramesRepository

) : Callback<List<FramesResponseItem>> {
    override fun onFailure(call: Call<List<FramesResponseItem>>, t: Throwable) {
        try {
            // Only an IOException marks the request FAILED; other throwables are only logged.
            if (t is IOException) {
                requestState.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }

    }

    override fun onResponse(call: Call<List<FramesResponseItem>>, response: Response<List<FramesResponseItem>>) {
        if (response.isSuccessful) {
            requestState.value = RequestStates.SUCCESS
            // Null or empty framesData takes the new body; a list that already holds items, for
            // example three frames, stays and the response is dropped, though the state still says
            // SUCCESS.
            repository.framesData.value?.let {
                if (it.isEmpty()) {
                    repository.framesData.value = (response.body())
                }
            } ?: run {
                repository.framesData.value = (response.body())
            }
        } else {
            requestState.value = RequestStates.FAILED
        }
    }

}
