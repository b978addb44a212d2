package com.elrodex.photo.frame.pic.editor.tools.model

import android.graphics.drawable.Drawable

/** One crop option of the list: its icon and its label (the label selects the ratio). */
class CropModel(val cropIcon: Drawable?, val cropText: String)
