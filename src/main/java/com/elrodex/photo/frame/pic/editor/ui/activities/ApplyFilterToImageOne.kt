/*
 * Filters a bitmap into the activity's first filtered slot, then shows that result in the first
 * image view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import com.elrodex.photo.frame.pic.editor.models.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyFilterToImageOne(activity: DualEditorActivity, inputBitmap: Bitmap, filter: FilterItem) {
    // If cgeFilterProvider is null, filteredBitmap1 becomes null and the first view is cleared.
    activity.filteredBitmap1 = activity.cgeFilterProvider?.getCGEFilter(inputBitmap, filter.rule, filter.intensity.toFloat())
    withContext(Dispatchers.Main) {
        activity._binding.userImageOne.setImageBitmap(activity.filteredBitmap1)
    }
}
