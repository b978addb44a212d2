/*
 * Holds only a request-state LiveData for filters, with the filters repository exposed as a
 * property.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.FiltersRepository

class FiltersViewModel(val filtersRepository: FiltersRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
}
