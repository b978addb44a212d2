package com.elrodex.photo.frame.pic.editor.fcm.model

/**
 * A received push notification, as NotificationRepo stores it.
 */
data class FCMNotification(val title: String, val body: String, val imageUrl: String)
