/*
 * Describes one bottom-navigation entry; destinationId defaults to -1 when omitted.
 */
package com.elrodex.photo.frame.pic.editor.custombottomnav

data class CbnMenuItem(
    val icon: Int,
    val avdIcon: Int,
    val text: String,
    val destinationId: Int = -1
)
