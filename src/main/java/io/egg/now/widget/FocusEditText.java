/*
 * EditText that dims its left compound drawable to alpha 128 while the field is empty and shows it
 * at 255 once it holds text. Each constructor calls initLeftDrawable after the superclass has set
 * up the drawables, and onTextChanged updates the alpha on every edit. Both use the same drawable,
 * stored in leftDrawable.
 */
package io.egg.now.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A customized EditText view to support left drawable change
 * according edit text content available
 */
public class FocusEditText extends EditText {

    /**
     * Captured once at construction, so a left drawable set later is never dimmed or restored.
     */
    private Drawable leftDrawable;

    public FocusEditText(Context context) {
        super(context);
        initLeftDrawable();
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLeftDrawable();
    }

    public FocusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLeftDrawable();
    }

    /**
     * set left drawable's alpha to 128 while the field is empty, 255 once it holds text
     */
    private void initLeftDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left slot.
        // That slot may be null, and leftDrawable then stays null.
        if (drawables.length > 0) {
            leftDrawable = drawables[0];
        }
        if (leftDrawable != null) {
            // Applies the starting alpha right away, so text inflated from XML shows the drawable
            // at 255 before any edit.
            leftDrawable.setAlpha(TextUtils.isEmpty(getText()) ? 128 : 255);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Null when no left drawable was present at construction, in which case edits change
        // nothing.
        if (leftDrawable != null) {
            String textToShow = getText().toString();
            if (TextUtils.isEmpty(textToShow)) {
                leftDrawable.setAlpha(128);
            } else {
                leftDrawable.setAlpha(255);
            }
        }
    }
}
