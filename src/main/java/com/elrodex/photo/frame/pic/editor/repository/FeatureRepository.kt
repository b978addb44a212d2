/*
 * Holds the API interface and the feature list LiveData that FeatureDataCallback fills once per
 * load.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem

class FeatureRepository(
    val retrofitInterface: RetrofitInterface,
) {
    val featureDataList = MutableLiveData<List<FeatureResponseItem>>()
}
