/*
 * Holds the API interface and two nullable LiveData holders; AllFiltersDataCallback writes
 * filtersData on each successful response.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.FiltersResponseItem

class FiltersRepository(
    val retrofitInterface: RetrofitInterface
) {
    val filtersData = MutableLiveData<FiltersResponseItem?>()
    val offlineFiltersCollection = MutableLiveData<FiltersResponseItem?>()

}
