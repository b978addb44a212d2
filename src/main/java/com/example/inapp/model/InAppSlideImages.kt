/*
 * Immutable, keep-annotated record of one slide image: cover, title, identifiers, status.
 */
package com.example.inapp.model

import androidx.annotation.Keep

@Keep
data class InAppSlideImages(
    val cover: String,
    val id: Int,
    val index: Int,
    val status: Int,
    val title: String
)
