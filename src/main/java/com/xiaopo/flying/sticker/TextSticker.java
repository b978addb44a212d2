package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

/** One line of text drawn as a sticker, in a solid colour or a left-to-right gradient. */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int gradientStart, gradientEnd;
    private boolean gradient;

    public TextSticker(String text) {
        paint.setTextSize(64f);
        paint.setColor(Color.BLACK);
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (gradient) setGradient(gradientStart, gradientEnd);
    }

    public void setTextColor(int color) {
        gradient = false;
        paint.setShader(null);
        paint.setColor(color);
    }

    public void setGradient(int start, int end) {
        gradient = true;
        gradientStart = start;
        gradientEnd = end;
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, start, end, Shader.TileMode.CLAMP));
    }

    @Override
    public int getWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    public int getHeight() {
        Paint.FontMetrics m = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(m.descent - m.ascent));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
        canvas.restore();
    }
}
