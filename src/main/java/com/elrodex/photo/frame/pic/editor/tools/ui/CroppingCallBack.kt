package com.elrodex.photo.frame.pic.editor.tools.ui

/** Lets CroppingFragment close its panel in the host (ToolsActivity). */
interface CroppingCallBack {
    fun setVisibility(visibility: Int)
}
