/*
 * A named ArrayList type for FeatureResponseItem entries, kept by @Keep.
 */
package com.elrodex.photo.frame.pic.editor.models.feature

import androidx.annotation.Keep

@Keep
class FeatureResponse : ArrayList<FeatureResponseItem>()
