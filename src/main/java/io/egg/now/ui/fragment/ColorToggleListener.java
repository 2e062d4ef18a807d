/*
 * Moves the editor to its next background filter and recolours the text to match. The new filter
 * index picks both the background bitmap, which the preview shows, and the style's background
 * colour. Contrast ratios against that colour then choose the hint colour and the shared text
 * colour.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import io.egg.now.R;
import io.egg.now.util.ColorUtils;
import io.egg.now.util.TextHelper;

final class ColorToggleListener implements View.OnClickListener {
        final EditorFragment fragment;

        ColorToggleListener(EditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            // Wraps through indices 0 to 10: from 10, (10 + 1) % 11 gives 0.
            fragment.filterIndex = (fragment.filterIndex + 1) % 11;

            Bitmap bitmap = null;
            bitmap = TextHelper.getBackground(fragment.getActivity(), fragment.filterIndex);
            fragment.backgroundBitmap = bitmap;

            // The colour comes from the style for the same index, not from the bitmap's pixels.
            int backgroundColor = TextHelper.getStyle(fragment.getActivity(), fragment.filterIndex).bgColor;
            fragment.previewImage.setImageBitmap(fragment.backgroundBitmap);

            Context context = fragment.getActivity();
            int[] bg = ColorUtils.splitRgb(backgroundColor);
            Log.d("", "bgColor -->" + bg[0] + " " + bg[1] + " " + bg[2]);
            int hintLight = context.getResources().getColor(R.color.hint_color_light);
            int hintDark = context.getResources().getColor(R.color.hint_color_dark);
            int[] hintLightArray = ColorUtils.splitRgb(hintLight);
            int[] hintDarkArray = ColorUtils.splitRgb(hintDark);
            double hintLightCr = ColorUtils.contrastRatio(bg[0], bg[1], bg[2], hintLightArray[0], hintLightArray[1], hintLightArray[2]);
            double hintDarkCr = ColorUtils.contrastRatio(bg[0], bg[1], bg[2], hintDarkArray[0], hintDarkArray[1], hintDarkArray[2]);
            Log.d("", "light darkDiff" + hintLightCr + " " + hintDarkCr);
            // Takes whichever hint colour contrasts more with the background; on a tie the dark
            // hint wins.
            int hintColor = hintLightCr > hintDarkCr ? hintLight : hintDark;

            fragment.textInput.setHintTextColor(hintColor);

            Context context1 = fragment.getActivity();
            int[] bg1 = ColorUtils.splitRgb(backgroundColor);
            Log.d("", "bgColor -->" + bg1[0] + " " + bg1[1] + " " + bg1[2]);
            int white = context1.getResources().getColor(R.color.white);
            int black = context1.getResources().getColor(R.color.black);
            int[] whiteArray = ColorUtils.splitRgb(white);
            int[] blackArray = ColorUtils.splitRgb(black);
            double whiteCr = ColorUtils.contrastRatio(bg1[0], bg1[1], bg1[2], whiteArray[0], whiteArray[1], whiteArray[2]);
            double blackCr = ColorUtils.contrastRatio(bg1[0], bg1[1], bg1[2], blackArray[0], blackArray[1], blackArray[2]);
            // White is chosen when its ratio is above 5, or when the two ratios are within 10 of
            // each other. Black is chosen only when white is at most 5 and the gap is at least 10.
            // E.g. whiteCr 3 and blackCr 15: 3 is not above 5 and the gap is 12, so black.
            if (whiteCr > 5 || Math.abs(whiteCr - blackCr) < 10) {
                fragment.textColor = white;
            } else {

                fragment.textColor = black;
            }

            // Both text and caption get the same colour, which is stored in textColor.
            fragment.textInput.setTextColor(fragment.textColor);
            fragment.captionInput.setTextColor(fragment.textColor);
        }
    }
