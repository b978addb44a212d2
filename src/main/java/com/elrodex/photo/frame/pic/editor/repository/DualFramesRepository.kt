/*
 * Holds the API interface and a LiveData of dual frames that DualFramesDataCallback fills and
 * observers read.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem

class DualFramesRepository(
    val retrofitInterface: RetrofitInterface
) {
    val dualFramesData = MutableLiveData<List<FramesResponseItem>>()

}
