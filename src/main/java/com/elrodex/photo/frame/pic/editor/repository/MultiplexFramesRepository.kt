/*
 * Holds the Retrofit interface and the LiveData that MultiplexFramesCallback fills with the frame
 * list after a successful request.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData

import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem

class MultiplexFramesRepository(val retrofitInterface: RetrofitInterface) {

    val multiplexFramesData = MutableLiveData<List<FramesResponseItem>>()

}
