/*
 * Holds the API interface and the LiveData that frame, offline-collection and slider callbacks
 * write into. Screens observe these holders; getSliderImages starts the home slider request. That
 * request's callback updates both the given request state and sliderImages.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.FrameCategoriesCollection
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem

class FramesRepository(
    val retrofitInterface: RetrofitInterface

) {
    val framesData = MutableLiveData<List<FramesResponseItem>>()
    val offlineFramesCollection = MutableLiveData<FrameCategoriesCollection>()
    val sliderImages = MutableLiveData<List<SliderModelItem>>()
    val proScreenSliderImage = MutableLiveData<List<SliderModelItem>>()

    /**
     * Fetches the home slider; SliderImagesCallback sets requestStates and sliderImages.
     */
    fun getSliderImages(requestStates: MutableLiveData<RequestStates>) {
        // The call is asynchronous, so sliderImages changes only later, when SliderImagesCallback
        // receives the response, not when this returns.
        retrofitInterface.getSlidesImages("home").enqueue(SliderImagesCallback(requestStates, this))
    }
}
