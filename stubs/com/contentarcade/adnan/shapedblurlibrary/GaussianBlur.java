/*
 * Stand-in for the shaped-blur library's GaussianBlur (com.contentarcade.adnan.shapedblurlibrary),
 * which is not served. Only what the Pip screens call: GaussianBlur(context), the radius, and
 * BitmapGaussianAsync(imageView).execute(bitmap), which blurs a copy off the main thread (three box
 * blur passes, close to a Gaussian) and shows it in the view.
 */
package com.contentarcade.adnan.shapedblurlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import java.lang.ref.WeakReference;

public class GaussianBlur {
    private final Context context;
    private int radius = 25;

    public GaussianBlur(Context context) {
        this.context = context;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** A blurred copy of the bitmap at the current radius. */
    public Bitmap render(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.copy(Bitmap.Config.ARGB_8888, false).getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.min(radius, Math.max(w, h));
        if (r > 0) {
            int[] tmp = new int[px.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(px, tmp, w, h, r, 1, w);  // rows
                boxBlur(tmp, px, h, w, r, w, 1);  // columns
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each line of src over a window of 2r+1 pixels (edges clamped) into dst. A line has
     * len pixels step apart; lines start lineStep apart.
     */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (a / div) << 24 | (rr / div) << 16 | (g / div) << 8 | (b / div);
                int in = src[base + Math.min(i + r + 1, len - 1) * step];
                int out = src[base + Math.max(i - r, 0) * step];
                a += (in >>> 24) - (out >>> 24);
                rr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /** Blurs the bitmap given to execute() in the background and sets the result on the view. */
    public class BitmapGaussianAsync extends AsyncTask<Bitmap, Void, Bitmap> {
        private final WeakReference<ImageView> view;

        public BitmapGaussianAsync(ImageView imageView) {
            view = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return bitmaps.length == 0 || bitmaps[0] == null ? null : render(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView v = view.get();
            if (v != null && bitmap != null) v.setImageBitmap(bitmap);
        }
    }
}
