// Stand-in for the org.wysaid CGE library's CGEImageHandler (not served: its filters run in native
// GL code). It runs the "@adjust brightness|contrast|saturation|exposure <v>" and "@adjust hue <deg>"
// steps of a rule on the CPU as one colour matrix, mixed with the original by the intensity; other
// steps are left out. An empty rule gives a plain copy.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class CGEImageHandler {
    public long mNativeAddress;
    private Bitmap source;
    private Bitmap result;
    private ColorMatrix filter = new ColorMatrix();
    private float intensity = 1f;

    /**
     * The bitmap is kept by reference and read only when filters run, unlike the library, which
     * takes the pixels in at init.
     */
    public void nativeInitWithBitmap(long address, Bitmap bitmap) {
        source = bitmap;
        result = null;
    }

    /**
     * shouldCleanOlder and shouldProcess are ignored, so nothing is drawn until
     * nativeProcessingFilters, whereas the library processes at once when shouldProcess is true.
     */
    public void nativeSetFilterWithConfig(long address, String rule, boolean shouldCleanOlder, boolean shouldProcess) {
        filter = new ColorMatrix();
        if (rule == null) return;
        for (String step : rule.split("@")) {
            String[] p = step.trim().split("\\s+");
            if (p.length < 3 || !p[0].equals("adjust")) continue;
            float v = Float.parseFloat(p[2]);
            ColorMatrix m = new ColorMatrix();
            switch (p[1]) {
                case "brightness": m.set(scale(1f, v * 255f)); break;
                case "contrast": m.set(scale(v, 127.5f * (1f - v))); break;
                case "exposure": m.set(scale((float) Math.pow(2, v), 0f)); break;
                case "saturation": m.setSaturation(v); break;
                case "hue": m.set(hue(Math.toRadians(v))); break;
                default: continue;
            }
            filter.postConcat(m);
        }
    }

    public void nativeSetFilterIntensity(long address, float value, boolean shouldProcess) {
        intensity = value;
    }

    public void nativeProcessingFilters(long address) {
        if (source == null) return;
        float[] m = filter.getArray();
        float[] id = new ColorMatrix().getArray();
        for (int i = 0; i < 20; i++) m[i] = id[i] + (m[i] - id[i]) * intensity;
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            px[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
    }

    /**
     * Null after each init until nativeProcessingFilters runs, whereas the library returns the
     * current image even when it is unfiltered.
     */
    public Bitmap nativeGetResultBitmap(long address) {
        return result;
    }

    public void release() {
        source = null;
        result = null;
    }

    private static float[] scale(float s, float offset) {
        return new float[]{s, 0, 0, 0, offset, 0, s, 0, 0, offset, 0, 0, s, 0, offset, 0, 0, 0, 1, 0};
    }

    /** Luminance-keeping hue rotation (the hueRotate matrix of SVG's feColorMatrix). */
    private static float[] hue(double rad) {
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        return new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0};
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
