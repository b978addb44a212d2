/*
 * A named ArrayList type holding SliderModelItem entries, with @Keep against shrinking.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

@Keep
class SliderModel : ArrayList<SliderModelItem>()
