/*
 * process copies the pixels out, blurs each row and then each column in place, and returns a new
 * ARGB_8888 bitmap, leaving the source untouched; processNatively runs the same Java code.
 */
package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Stands in for android-stackblur's StackBlurManager, in plain Java for both calls: a stack blur
 * weighs the pixels within the radius by radius + 1 - distance (a triangle, edges repeated), done
 * here along each row and then each column.
 */
public class StackBlurManager {
    private final Bitmap image;

    public StackBlurManager(Bitmap image) {
        this.image = image;
    }

    public Bitmap process(int radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** The library's native version; the same blur here. */
    public Bitmap processNatively(int radius) {
        return process(radius);
    }

    /**
     * Blurs the n pixels at start, start + step, ... in place. With m = radius + 1, the triangle
     * sum around pixel i is the second difference, at step m, of the running sums of the running
     * sums of the line (the line padded by m repeated edge pixels on each side); it is divided by
     * the weight total m * m.
     */
    private static void blurLine(int[] pixels, int start, int step, int n, int radius) {
        int m = radius + 1;
        long[][] sumsOfSums = new long[4][n + 2 * m + 1];
        for (int channel = 0; channel < 4; channel++) {
            long[] s2 = sumsOfSums[channel];
            long s1 = 0;
            for (int k = 0; k < n + 2 * m; k++) {
                int pixel = pixels[start + step * Math.min(n - 1, Math.max(0, k - m))];
                s2[k + 1] = s2[k] + s1;
                s1 += (pixel >>> (8 * channel)) & 0xff;
            }
        }
        for (int i = 0; i < n; i++) {
            int argb = 0;
            for (int channel = 0; channel < 4; channel++) {
                long[] s2 = sumsOfSums[channel];
                long sum = s2[i + 2 * m + 1] - 2 * s2[i + m + 1] + s2[i + 1];
                argb |= (int) (sum / (m * m)) << (8 * channel);
            }
            pixels[start + step * i] = argb;
        }
    }
}
