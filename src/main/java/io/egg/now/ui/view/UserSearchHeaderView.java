/*
 * Search header that inflates its layout, assigns SearchHeaderView's clear button and search
 * field, and attaches a watcher to that field. create constructs the view and calls
 * onFinishInflate. That call inflates once and has the notifier call onViewChanged with the
 * inflated tree.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSearchHeaderView
        extends SearchHeaderView
        implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private UserSearchHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static SearchHeaderView create(Context context) {
        UserSearchHeaderView view = new UserSearchHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views) {
        this.clearButton = (ImageView)views.findViewById(R.id.search_clear);
        // Both lookups use the same id, so the search field and the watcher's text source are one
        // view.
        this.userSearchEditText = (EditText)views.findViewById(R.id.user_search_edittext);
        TextView searchText = (TextView)views.findViewById(R.id.user_search_edittext);
        // If the layout has no such field, no watcher is added and the search listener is never
        // called.
        if(searchText != null) {
            searchText.addTextChangedListener(new UserSearchTextWatcher(this, searchText));
        }

    }

    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        // The flag stops a repeat call from inflating the layout again.
        if(!this.inflated) {
            inflated = true;
            inflate(this.getContext(), R.layout.fragment_user_search_header, this);
            this.helper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
