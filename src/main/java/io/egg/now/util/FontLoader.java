/*
 * Builds a FontHolder for a numbered font bundled in the app's assets, or returns null for an
 * unknown id.
 */
package io.egg.now.util;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    public static FontHolder loadFont(Context context, int id) {
        FontHolder result = null;
        FontHolder holder = new FontHolder();

        // Only ids 1 and 2 are known; each loads assets/<fileName>.ttf and sets a display name,
        // while any other id leaves result null and the new holder is discarded.
        switch (id) {
            case 1:
                holder.fileName = "HanziPenSC-W3";
                holder.typeface = Typeface.createFromAsset(context.getAssets(), holder.fileName + ".ttf");
                holder.name = "钢笔";
                result = holder;
                break;
            case 2:
                holder.fileName = "WawaSC-Regular";
                holder.typeface = Typeface.createFromAsset(context.getAssets(), holder.fileName + ".ttf");
                holder.name = "可爱";
                result = holder;
                break;
        }
        return result;
    }
}
