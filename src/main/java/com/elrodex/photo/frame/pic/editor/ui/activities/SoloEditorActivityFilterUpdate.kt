/*
 * Applies the item's filter rule at its intensity to the given bitmap, stores the result on the
 * activity, then shows it in the image view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import com.elrodex.photo.frame.pic.editor.models.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SoloEditorActivityFilterUpdate(
    private val activity: SoloEditorActivity,
    private val bitmap: Bitmap,
    private val filterItem: FilterItem
) {
    suspend fun run() {

            // The filter runs on the caller's dispatcher, and only the view update switches to
            // Main.
            val filteredBitmap = activity.cgeFilterProvider?.getCGEFilter(
                bitmap,
                filterItem.rule,
                filterItem.intensity.toFloat()
            )
            // This is null when no filter provider is set, and the image view then gets null.
            activity.filteredBitmap = filteredBitmap

            withContext(Dispatchers.Main) {
                activity._binding.userImage.setImageBitmap(activity.filteredBitmap)
            }

    }
}
