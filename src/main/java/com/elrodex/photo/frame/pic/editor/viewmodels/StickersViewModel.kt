/*
 * Exposes a request-state LiveData for stickers alongside the stickers repository, with no fetch
 * logic of its own.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.StickersRepository

class StickersViewModel(val stickersRepository: StickersRepository) : ViewModel() {
    val requestStates = MutableLiveData<RequestStates>()
}
