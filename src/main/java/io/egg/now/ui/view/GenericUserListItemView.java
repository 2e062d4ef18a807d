/*
 * User list row that inflates its layout, fills UserListItemView's view fields and attaches the
 * manage-button and checkbox listeners. create constructs it and calls onFinishInflate, which
 * inflates once and routes the inflated tree to onViewChanged through the notifier. The attached
 * listeners keep a reference to this row and read its mode, user and action listeners only when an
 * event arrives. Because of that, bind and the listener setters can be called after the wiring is
 * done.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenericUserListItemView
        extends UserListItemView
        implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private GenericUserListItemView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Returns a row whose views and listeners are in place; bind must still be called before the
     * row shows anything.
     */
    public static UserListItemView create(Context context) {
        GenericUserListItemView view = new GenericUserListItemView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views) {
        this.avatarView = (ImageView)views.findViewById(R.id.generic_avatar);
        this.statusView = (TextView)views.findViewById(R.id.generic_status);
        this.userNameView = (TextView)views.findViewById(R.id.generic_user_name);
        this.nickNameView = (TextView)views.findViewById(R.id.generic_nick_name);
        this.nextButton = (ImageView)views.findViewById(R.id.generic_next_button);
        this.checkBox = (CheckBox)views.findViewById(R.id.generic_checkbox);
        this.manageButton = (ImageView)views.findViewById(R.id.generic_manage_button);
        // The null checks let this run even if the layout lacks the button or the checkbox; that
        // control then simply gets no listener.
        if(this.manageButton != null) {
            this.manageButton.setOnClickListener(new ManageButtonClickListener(this));
        }

        if(this.checkBox != null) {
            this.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this));
        }

    }

    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.generic_user_list_item, this);
            this.helper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
