/*
 * Only the two-argument constructor exists here.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for appcompat-v7's Toolbar: the framework toolbar under the support name the layouts
 * and callers use.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
