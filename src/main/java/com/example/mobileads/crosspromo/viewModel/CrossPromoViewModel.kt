/*
 * Requests cross-promotion data once, on creation, by passing the app's package name to the
 * repository on the IO dispatcher; the returned value is discarded.
 */
package com.example.mobileads.crosspromo.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.example.mobileads.crosspromo.api.CrossPromoCallRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CrossPromoViewModel(
    application: Application,
    val crossPromoCallRepo: CrossPromoCallRepo
) : AndroidViewModel(application) {

    init {
        val packageName = application.packageName
        // The request is cancelled if the view model is cleared before it finishes.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                crossPromoCallRepo.getCrossPromoBody(packageName)
            }
        }
    }
}
