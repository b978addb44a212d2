/*
 * Callbacks a filter screen uses to report visibility, a chosen filter, and cancellation.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import com.elrodex.photo.frame.pic.editor.models.FilterItem

interface FilterCallBack {
    fun setFilterFragmentVisibility()
    fun filterUpdate(filterItem: FilterItem)
    fun setFilterCancellation()
}
