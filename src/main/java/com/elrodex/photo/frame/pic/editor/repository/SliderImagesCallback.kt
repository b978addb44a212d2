/*
 * Receives the Retrofit result of the home slider request made by
 * FramesRepository.getSliderImages. It reports SUCCESS or FAILED through the given request state
 * and stores a successful body in sliderImages.
 */
package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SliderImagesCallback(
    val requestState: MutableLiveData<RequestStates>,
    val repository: FramesRepository

) : Callback<List<SliderModelItem>> {

    override fun onFailure(call: Call<List<SliderModelItem>>, t: Throwable) {
        try {
            // Only an IOException sets FAILED; any other throwable is only logged, leaving the
            // state untouched.
            if (t is IOException) {
                requestState.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }

    }

    override fun onResponse(call: Call<List<SliderModelItem>>, response: Response<List<SliderModelItem>>) {
        if (response.isSuccessful) {
            requestState.value = RequestStates.SUCCESS
            // Each successful response replaces sliderImages outright, unlike the frames callbacks
            // that keep a list already loaded.
            repository.sliderImages.value = (response.body())
        } else {
            requestState.value = RequestStates.FAILED
        }
    }

}
