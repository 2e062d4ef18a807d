/*
 * List header that inflates a layout holding one intro text and assigns it to ListHeaderView's
 * introView, which setIntro writes to. create constructs the view and calls onFinishInflate
 * directly. That call inflates once and has the notifier deliver the inflated tree to
 * onViewChanged.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenericListHeaderView
        extends ListHeaderView
        implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private GenericListHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Returns the header ready for setIntro; without the onFinishInflate call introView would
     * still be null.
     */
    public static ListHeaderView create(Context context) {
        GenericListHeaderView view = new GenericListHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views) {
        this.introView = (TextView)views.findViewById(R.id.generic_list_head_intro);
    }


    /**
     * Set before inflating, so repeat onFinishInflate calls skip straight to the superclass.
     */
    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.generic_list_header, this);
            this.helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
