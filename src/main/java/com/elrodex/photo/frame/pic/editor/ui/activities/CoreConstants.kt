package com.elrodex.photo.frame.pic.editor.ui.activities

/** Analytics tags of the editors' saves: the "saved" event index, as the Dual editor's save logs it. */
class CoreConstants {
    companion object {
        object TAGS {
            const val MULTIPLEX_EDITOR = 42
        }
    }
}
