/*
 * Holds two unrelated behaviours. As a Data Matrix encoder, it packs characters into Base 256
 * codewords, reading and advancing the shared EncoderContext position and writing its codewords to
 * that same context. As a sticker icon event, it mirrors the StickerView's handled sticker on
 * touch release. The down and move callbacks do nothing.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.bytedance.R$drawable;
import com.google.zxing.datamatrix.encoder.Encoder;
import com.google.zxing.datamatrix.encoder.EncoderContext;

public final class FlipHorizontallyEvent implements Encoder, StickerIconEvent {
    // Base 256 encodation: length prefix followed by 255-state randomised codewords
    @Override
    public final void encode(EncoderContext encoderContext) {
        StringBuilder buffer = new StringBuilder();
        // This is the length-header slot, so dataCount excludes it; it stays 0 unless a header is
        // required below.
        buffer.append((char) 0);
        while (encoderContext.hasMoreCharacters()) {
            char c = encoderContext.getCurrentChar();
            buffer.append(c);
            encoderContext.pos++;
            // Characters are consumed while the lookahead call, limited to 5, returns 5; any other
            // result ends the run and sets newEncoding to 0.
            int count = R$drawable.lookAheadTest(encoderContext.msg, encoderContext.pos, 5);
            if (count != 5) {
                encoderContext.newEncoding = 0;
                break;
            }
        }
        int dataCount = buffer.length() - 1;
        int currentSize = encoderContext.getCodewordCount() + dataCount + 1;
        encoderContext.updateSymbolInfo(currentSize);
        boolean mustPad = (encoderContext.symbolInfo.dataCapacity - currentSize) > 0;
        if (encoderContext.hasMoreCharacters() || mustPad) {
            // Up to 249 needs one header char (e.g. 100 gives 100); up to 1555 needs two (e.g. 300
            // gives 249 + 300/250 = 250, then 300 % 250 = 50).
            if (dataCount <= 249) {
                buffer.setCharAt(0, (char) dataCount);
            } else if (dataCount <= 1555) {
                buffer.setCharAt(0, (char) (249 + (dataCount / 250)));
                buffer.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
            }
        }
        for (int iPos = 0, bufferSize = buffer.length(); iPos < bufferSize;
             iPos++) {
            char ch = buffer.charAt(iPos);
            // Each char is offset by (149 × its 1-based codeword index) mod 255 plus 1; e.g. a 0
            // written as the first codeword becomes 150.
            int codeword = ch + 149 * (encoderContext.getCodewordCount() + 1) % 255 + 1;
            if (codeword > 255) {
                codeword -= 256;
            }
            encoderContext.writeCodeword((char) codeword);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker currentBitmapSticker = stickerView.handlingSticker;
        if (currentBitmapSticker != null) {
            // preScale works in the sticker's own coordinates, so the pivot is half its width and
            // height.
            stickerView.midPoint.set((float) (currentBitmapSticker.getWidth() * 1.0f / 2), (float) (currentBitmapSticker.getHeight() * 1.0f / 2));
            Matrix  matrix = currentBitmapSticker.matrix;
            PointF midPoint = stickerView.midPoint;
            matrix.preScale(-1.0f, 1.0f, midPoint.x, midPoint.y);
            currentBitmapSticker.isFlippedHorizontally = !currentBitmapSticker.isFlippedHorizontally;
            if (stickerView.onStickerOperationListener != null) {
                Log.d("TextStickerFragment", "onStickerFlipped");
                stickerView.onStickerOperationListener.onStickerFlipped(currentBitmapSticker);
            }
            stickerView.invalidate();
        }
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }
}
