/*
 * Holds one loaded typeface with its asset file name, without extension, and its display name.
 */
package io.egg.now.util;

import android.graphics.Typeface;

public final class FontHolder {
  public Typeface typeface;
  public String fileName;
  public String name;
}
