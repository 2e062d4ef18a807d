/*
 * Holds an anchor view and a listener; construction stores the anchor and starts enabled.
 */
package io.egg.now.widget;

import android.view.View;

public final class ViewAttacher implements Attachable {
    ViewListener listener;
    private View anchorView;
    boolean enabled;
    public ViewAttacher(View anchorView) {
        this.anchorView = anchorView;
        this.enabled = true;
    }
}
