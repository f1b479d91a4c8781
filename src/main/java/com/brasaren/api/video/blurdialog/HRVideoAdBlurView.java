/*
 * Snapshots the window at construction and again whenever either setting changes. render() draws
 * the decor view into a smaller bitmap, blur() averages that bitmap in place, and the FIT_XY
 * stretch scales it back over the view.
 */
package com.brasaren.api.video.blurdialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * A blurred copy of the activity's window as it is when the view is made: drawn down-scaled by
 * downScaleFactor, box-blurred with blurRadius (in down-scaled pixels), and shown stretched back.
 */
public class HRVideoAdBlurView extends ImageView {
    public final Activity activity;
    public float blurRadius = 2;
    public float downScaleFactor = 10;

    public HRVideoAdBlurView(Activity activity) {
        super(activity);
        this.activity = activity;
        // FIT_XY stretches the small bitmap over the whole view without keeping its aspect.
        setScaleType(ScaleType.FIT_XY);
        render();
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        render();
    }

    public void setDownScaleFactor(float downScaleFactor) {
        this.downScaleFactor = downScaleFactor;
        render();
    }

    public void render() {
        View decor = activity.getWindow().getDecorView();
        // A 1080x1920 window at factor 10 gives a 108x192 bitmap, a hundredth of the pixels to
        // blur.
        int width = (int) (decor.getWidth() / downScaleFactor);
        int height = (int) (decor.getHeight() / downScaleFactor);
        // Before the window is laid out its size is 0, so nothing is drawn and the view stays
        // empty until a setter renders again.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by the inverse factor makes the full-size decor drawing fit the small
        // bitmap.
        canvas.scale(1f / downScaleFactor, 1f / downScaleFactor);
        decor.draw(canvas);
        // Math.round turns 2.4 into 2; radius 0 leaves the pixels unchanged.
        setImageBitmap(blur(bitmap, Math.round(blurRadius)));
    }

    /**
     * Each pixel becomes the mean of the (2r+1)x(2r+1) square around it, clipped at the edges.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        // A separate output array means every average is taken from unblurred input.
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int p = in[dy * w + dx];
                        // The unsigned shift keeps alpha in 0..255, where a signed shift would
                        // make opaque pixels negative.
                        a += p >>> 24;
                        r += (p >> 16) & 0xFF;
                        g += (p >> 8) & 0xFF;
                        b += p & 0xFF;
                        n++;
                    }
                }
                // At radius 2, an interior pixel averages 25 pixels, while a corner averages only
                // its clipped 3x3 square of 9.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
