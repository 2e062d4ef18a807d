/*
 * Card view that inflates a header layout and points UserCardView's name, status and avatar fields
 * at its children, so bindUser can fill them. create builds the view and calls onFinishInflate.
 * That call inflates once and makes the notifier call onViewChanged, which assigns the fields by
 * id.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import io.egg.now.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsHeaderView extends UserCardView implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private FriendsHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * The fields are set before this returns, so bindUser can be called on the result straight
     * away.
     */
    public static UserCardView create(Context context) {
        FriendsHeaderView view = new FriendsHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews views) {
        this.statusView = (TextView)views.findViewById(R.id.friends_my_status);
        this.nameView = (TextView)views.findViewById(R.id.friends_my_nick_name);
        this.avatarView = (ImageView)views.findViewById(R.id.friends_my_avatar);
    }


    /**
     * Guards the inflation so that a second onFinishInflate call does not add the layout's
     * children again.
     */
    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.activity_friends_list_header, this);
            this.helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
