/*
 * Wraps the FrameCategory entries held in the frame_categories list.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

@Keep
data class FrameCategoriesCollection(val frame_categories: List<FrameCategory>)
