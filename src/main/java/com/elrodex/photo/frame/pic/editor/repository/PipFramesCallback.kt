/*
 * Turns the result of a Retrofit call for the PIP frame list into a RequestStates value on the
 * shared LiveData and, on success, stores the list in PipFramesRepository.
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

class PipFramesCallback(
    private val requestStates: MutableLiveData<RequestStates>,
    private val repository: PipFramesRepository
) : Callback<List<FramesResponseItem>> {

    override fun onFailure(
        call: Call<List<FramesResponseItem>>,
        t: Throwable
    ) {
        try {
            // Only an IOException, such as a dropped connection, sets FAILED; any other throwable
            // is just logged and the state keeps its previous value.
            when (t) {
                is IOException -> {
                    requestStates.value = RequestStates.FAILED
                }
            }
            Log.e("Error", t.message.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(
        call: Call<List<FramesResponseItem>>,
        response: Response<List<FramesResponseItem>>
    ) {
        if (response.isSuccessful) {
            requestStates.value = RequestStates.SUCCESS

            // The body is stored only while the repository holds null or an empty list, so a later
            // successful response never replaces frames already loaded.
            if (repository.pipFramesData.value.isNullOrEmpty()) {
                repository.pipFramesData.value = response.body()
            }

        } else {
            requestStates.value = RequestStates.FAILED
        }
    }
}
