/*
 * Receives the Retrofit result of a slider-image request for the pro screen and stores a
 * successful body in the repository's proScreenSliderImage.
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

class ProScreenSliderImagesCallback(
    val repository: FramesRepository

) : Callback<List<SliderModelItem>> {

    /**
     * requestState is private and fixed to null, so the safe calls below skip every state write.
     * Callers see the outcome only through proScreenSliderImage.
     */
    private val requestState: MutableLiveData<RequestStates>? = null

    override fun onFailure(call: Call<List<SliderModelItem>>, t: Throwable) {
        try {
            if (t is IOException) {
                requestState?.value = RequestStates.FAILED
            }
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }

    }

    /**
     * A failed or unsuccessful response leaves proScreenSliderImage unchanged, while a successful
     * one replaces it even with a null body.
     */
    override fun onResponse(call: Call<List<SliderModelItem>>, response: Response<List<SliderModelItem>>) {
        if (response.isSuccessful) {
            requestState?.value = RequestStates.SUCCESS
            repository.proScreenSliderImage.value = (response.body())
        } else {
            requestState?.value = RequestStates.FAILED
        }
    }

}
