/*
 * Holds mutable integer values, each starting at 1, grouped by action (frame replace, tool apply,
 * text apply, discard) and by editor kind.
 */
package com.elrodex.photo.frame.pic.editor.utils

object AdsEvent {
    var REPLACE_FRAME_SOLO:Int=1
    var REPLACE_FRAME_DUAL:Int=1
    var REPLACE_FRAME_PIP:Int=1
    var REPLACE_FRAME_M_PLEX:Int=1

    var TOOL_APPLY:Int=1

    var TEXT_APPLY_SOLO:Int=1
    var TEXT_APPLY_DUAL:Int=1
    var TEXT_APPLY_PIP:Int=1
    var TEXT_APPLY_MULTIPLEX:Int=1

    var DISCARD_PIP:Int=1
    var DISCARD_SOLO:Int=1
}
