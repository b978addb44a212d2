/*
 * Names the three states a request can be in.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

@Keep
enum class RequestStates {
    LOADING,
    FAILED,
    SUCCESS
}
