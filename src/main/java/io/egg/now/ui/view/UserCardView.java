package io.egg.now.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.a.b.e_2;
import com.e.a.b.f_2;

import io.egg.now.R;
import io.egg.now.util.ViewUtils;
import io.egg.now.model.User;

/**
 * Card showing one user's name, status and avatar. The view fields are set by a subclass before
 * bindUser is called.
 */
public class UserCardView extends RelativeLayout{

    TextView nameView;
    ImageView avatarView;
    TextView statusView;


    private Context context;
    private com.e.a.b.d_2 displayOptions;

    public UserCardView(Context context) {
        super(context);
        this.context = context;
        // Pixel size handed to the avatar display option built below.
        int size = ViewUtils.dpToPx(context, context.getResources().getDimensionPixelOffset(R.dimen.avatar_medium));
        e_2 builder = new e_2();
        builder.i = true;
        builder.b = R.drawable.default_avatar_medium;
        builder.c = R.drawable.default_avatar_medium;
        builder.q = new com.e.a.b.c.b_2(size);
        this.displayOptions = builder.a();
    }

    public final void bindUser(User user) {
        // A null user changes nothing, so the earlier text and click listener stay in place.
        if(user != null) {
            String username = user.getUsername();
            String nickname = user.getNickname();
            // Shows the nickname when it is set and falls back to the username otherwise.
            if(TextUtils.isEmpty(nickname)) {
                this.nameView.setText(username);
            } else {
                this.nameView.setText(nickname);
            }

            // An empty status leaves the previous status text as it was.
            if(!TextUtils.isEmpty(user.getStatus())) {
                this.statusView.setText(user.getStatus());
            }

            f_2.a().a(user.getAvatarUrl(), this.avatarView, this.displayOptions);

            // Each bind replaces the click listener, so a click opens the most recently bound
            // user.
            this.setOnClickListener(new UserCardClickListener(this, user));
        }
    }
}
