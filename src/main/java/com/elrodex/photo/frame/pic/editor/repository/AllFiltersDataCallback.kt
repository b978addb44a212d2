/*
 * Receives the Retrofit result of a filters request and reports it through a shared request-state
 * LiveData. On success it stores the body in the repository's filtersData, from which observers
 * read it.
 */
package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.models.FiltersResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllFiltersDataCallback(
    val requestState: MutableLiveData<RequestStates>,
    val repository: FiltersRepository
) : Callback<FiltersResponseItem?> {
    override fun onFailure(call: Call<FiltersResponseItem?>, t: Throwable) {
        try {
            // Only an IOException marks the request FAILED; any other throwable is just logged,
            // leaving the state as it was.
            if (t is IOException) {
                requestState.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }

    }

    override fun onResponse(call: Call<FiltersResponseItem?>, response: Response<FiltersResponseItem?>) {
        // By default Retrofit on Android runs these callbacks on the main thread, which the value
        // setter needs.
        if (response.isSuccessful) {
            requestState.value = RequestStates.SUCCESS
            // A successful response can still have a null body, and it is stored as is.
            repository.filtersData.value = (response.body())
        } else {
            requestState.value = RequestStates.FAILED
        }
    }

}

/** The name FrameFilterFragment uses for this callback. */
typealias CallAllFiltersDataCallback = AllFiltersDataCallback
