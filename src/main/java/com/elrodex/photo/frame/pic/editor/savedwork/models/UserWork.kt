package com.elrodex.photo.frame.pic.editor.savedwork.models

import android.net.Uri

/**
 * One saved image found in MediaStore: its row id, display name and content URI.
 */
data class UserWork(val id: Long, val displayName: String?, val contentUri: Uri?)
