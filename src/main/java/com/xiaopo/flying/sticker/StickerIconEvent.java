package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** An action bound to a sticker icon, told of the touch on that icon. */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
