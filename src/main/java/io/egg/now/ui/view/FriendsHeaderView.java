package io.egg.now.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import io.egg.now.R;
import b.a.a.b.a_2;
import b.a.a.b.b_2;
import b.a.a.b.c_2;

/**
 * Friends list header card that inflates activity_friends_list_header into itself. Get instances
 * through create.
 */
public final class FriendsHeaderView extends UserCardView implements a_2, b_2{

    private final c_2 helper = new c_2();

    private FriendsHeaderView(Context context) {
        super(context);
        // Register this view while its own notifier is the current one
        c_2 previous = c_2.a(this.helper);
        c_2.a((b_2) this);
        c_2.a(previous);
    }

    /**
     * Inflates immediately because a view constructed in code never receives onFinishInflate from
     * an inflater.
     */
    public static UserCardView create(Context context) {
        FriendsHeaderView view = new FriendsHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void a(a_2 views) {
        this.statusView = (TextView)views.findViewById(R.id.friends_my_status);
        this.nameView = (TextView)views.findViewById(R.id.friends_my_nick_name);
        this.avatarView = (ImageView)views.findViewById(R.id.friends_my_avatar);
    }


    private boolean inflated = false;
    @Override
    public final void onFinishInflate() {
        // The guard adds the header layout only once, even if onFinishInflate runs again.
        if(!this.inflated) {
            inflated = true;
            inflate(getContext(), R.layout.activity_friends_list_header, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
