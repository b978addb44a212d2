/*
 * Callback that receives the view on which a double tap happened.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.view.View;

public interface OnDoubleTapListener {
    void onDoubleTapListner(View view);
}
