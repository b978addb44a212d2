/*
 * Loads frame lists from two sources: a network call whose result lands in the repository's
 * framesData, and a bundled JSON asset parsed with Gson into offlineFramesCollection. Pro-screen
 * slider images are requested once at construction and published through the repository's
 * LiveData. Every fetch checks whether the shared LiveData is null or empty first, so repeat calls
 * reuse data already loaded.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.elrodex.photo.frame.pic.editor.models.FrameCategoriesCollection
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import com.elrodex.photo.frame.pic.editor.repository.FramesRepository
import com.elrodex.photo.frame.pic.editor.repository.AllFramesDataCallback
import com.elrodex.photo.frame.pic.editor.repository.ProScreenSliderImagesCallback

import java.io.IOException

import okhttp3.MultipartBody

class FramesViewModel(val framesDataRepository: FramesRepository) : ViewModel() {

    /**
     * Init blocks and property initializers run in declaration order, so this runs before the
     * properties below exist. It works only because getProScreenSliderImages uses nothing but the
     * constructor's repository.
     */
    init {
        getProScreenSliderImages()
    }

    val requestStates = MutableLiveData<RequestStates>()
    @Volatile
    var framesDataUpdated = ArrayList<FramesResponseItem>()
    /**
     * This is the same LiveData object that getProScreenSliderImages checks, so observers see
     * whatever the slider callback delivers.
     */
    val proScreenSlideImagesList: MutableLiveData<List<SliderModelItem>> = framesDataRepository.proScreenSliderImage

    fun getAllFrames(body: MultipartBody): MutableLiveData<List<FramesResponseItem>> {
        requestStates.value = RequestStates.LOADING
        val data = framesDataRepository.framesData
        val oldData = data.value
        if (oldData.isNullOrEmpty()) {
            framesDataRepository.retrofitInterface.getFrameData(body)
                .enqueue(
                    AllFramesDataCallback(
                        requestStates,
                        framesDataRepository
                    )
                )
        } else {
            requestStates.value = RequestStates.SUCCESS
        }
        return data
    }

    fun getOfflineFrames(context: Context): MutableLiveData<FrameCategoriesCollection> {
        requestStates.value = RequestStates.LOADING
        // Reads the whole asset into a buffer sized by available() and decodes it with the
        // platform default charset. If an IOException occurs, json becomes null.
        val json: String? = try {
            context.assets?.open("frames/local_frames.json")?.run {
                val size = available()
                val buffer = ByteArray(size)
                read(buffer)
                close()
                String(buffer)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            ex.printStackTrace()
            Log.e("ReadingException", "${Unit}")
            null
        }
        val gson = Gson()
        // Given a null json string, Gson returns null, and that null model is then posted as the
        // collection value.
        val offlineFramesModel = gson.fromJson(json, FrameCategoriesCollection::class.java)
        val data = framesDataRepository.offlineFramesCollection
        data.value = offlineFramesModel
        return data
    }

    fun getProScreenSliderImages(){
        val data = framesDataRepository.proScreenSliderImage
        val oldData = data.value
        // The request uses the fixed "pro" key and runs only while no slider images are cached.
        // requestStates is not touched here.
        if (oldData.isNullOrEmpty()) {
            framesDataRepository.retrofitInterface.getSlidesImages("pro")
                .enqueue(
                    ProScreenSliderImagesCallback(framesDataRepository)
                )
        }
    }
}
