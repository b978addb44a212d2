/*
 * Loads saved work from the repository on an IO coroutine, copies it into a private list under a
 * lock, and publishes the same result through LiveData. Each call to getSavedFrames replaces both
 * the copy and the published value.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.viewmodal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodex.photo.frame.pic.editor.savedwork.models.UserWork
import com.elrodex.photo.frame.pic.editor.savedwork.repo.SavedWorkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedFilesViewModal(private val savedWorkRepository: SavedWorkRepository) : ViewModel() {

    /**
     * Each inner list is one group of UserWork as returned by the repository.
     */
    val savedDataList = MutableLiveData<List<List<UserWork>>>()

    // Local copy of the last loaded saved work
    private val list = ArrayList<List<UserWork>>()

    fun getSavedFrames(activity: FragmentActivity) {

        viewModelScope.launch(Dispatchers.IO) {
            val allSavedImagesList = savedWorkRepository.getSavedImagesList(activity)
            synchronized(list) {
                list.clear()
                list.addAll(allSavedImagesList)
            }
            // postValue is required here because this runs off the main thread, where setValue
            // would throw.
            savedDataList.postValue(allSavedImagesList)
        }
    }
}
