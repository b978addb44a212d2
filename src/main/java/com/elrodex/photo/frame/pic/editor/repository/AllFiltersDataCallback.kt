package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.models.FiltersResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllFiltersDataCallback(
    val requestState: MutableLiveData<RequestStates>,
    val repository: FiltersRepository
) : Callback<FiltersResponseItem?> {
    /**
     * Failures are only logged here. requestState is never set to FAILED, even for network errors.
     */
    override fun onFailure(call: Call<FiltersResponseItem?>, t: Throwable) {
        try {
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }

    }

    override fun onResponse(call: Call<FiltersResponseItem?>, response: Response<FiltersResponseItem?>) {
        // Each successful response replaces filtersData, so a null body clears earlier data.
        if (response.isSuccessful) {
            requestState.value = RequestStates.SUCCESS
            repository.filtersData.value = (response.body())
        }
    }

}

/** The name FrameFilterFragment uses for this callback. */
typealias CallAllFiltersDataCallback = AllFiltersDataCallback
