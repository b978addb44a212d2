package com.elrodex.photo.frame.pic.editor.tools.ui

/** Lets FlipFragment close its panel in the host (ToolsActivity). */
interface FlipCallBack {
    fun containerHide()
}
