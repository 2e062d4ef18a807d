/*
 * Computes the contrast ratio of two RGB colours from their approximate luminance, and splits a
 * packed int pixel into its red, green and blue bytes.
 */
package io.egg.now.util;

public final class ColorUtils {
  public static double contrastRatio(float R1, float G1, float B1, float R2, float G2, float B2) {

    // Each channel is scaled to 0..1, raised to 2.2 to approximate linear light, then weighted, so
    // white gives 0.2126 + 0.7152 + 0.0722 = 1.0 and black gives 0.
    double L1 = 0.2126f * Math.pow(R1 / 255, 2.2) +
        0.7152f * Math.pow(G1 / 255, 2.2) +
        0.0722f * Math.pow(B1 / 255, 2.2);

    double L2 = 0.2126f * Math.pow(R2 / 255, 2.2) +
        0.7152f * Math.pow(G2 / 255, 2.2) +
        0.0722f * Math.pow(B2 / 255, 2.2);

    // The brighter luminance always goes on top, so the result is at least 1; white against black
    // gives (1.0 + 0.05) / (0 + 0.05) = 21.
    if (L1 > L2) {
      return (L1 + 0.05) / (L2 + 0.05);
    } else {
      return (L2 + 0.05) / (L1 + 0.05);
    }
  }

  public static int[] splitRgb(int pixel) {
    // The masks drop the alpha byte before shifting, so 0xFF336699 gives {51, 102, 153}.
    return new int[]{(pixel & 0x00FF0000) >> 16, (pixel & 0x0000FF00) >> 8, pixel & 0x000000FF};
  }
}
