/*
 * Inflates the receivers header layout into itself and assigns ReceiversHeaderView's info text and
 * select-all view from it, so setInfo and getSelectAll work. create builds the view and calls
 * onFinishInflate once. That call inflates the layout and has the notifier invoke onViewChanged
 * with the inflated tree.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiversUserHeaderView
        extends ReceiversHeaderView
        implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private ReceiversUserHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * The only way to get an instance, since the constructor is private; the returned header
     * already has both fields set.
     */
    public static ReceiversHeaderView create(Context context) {
        ReceiversUserHeaderView view = new ReceiversUserHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views) {
        this.infoView = (TextView)views.findViewById(R.id.receivers_header_info);
        this.selectAllView = views.findViewById(R.id.receivers_select_all);
    }

    /**
     * Prevents inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.receivers_user_header, this);
            this.helper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
