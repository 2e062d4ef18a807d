/*
 * Card showing a user's name, status and round-cornered avatar, where a click opens that user's
 * profile. The constructor builds the image options once. bindUser fills the text and image views,
 * which a subclass must assign first, and installs a fresh click listener for the bound user.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.egg.now.R;
import io.egg.now.model.User;

public class UserCardView extends RelativeLayout{

    TextView nameView;
    ImageView avatarView;
    TextView statusView;


    private Context context;
    private DisplayImageOptions displayOptions;

    public UserCardView(Context context) {
        super(context);
        this.context = context;
        // Pixel size handed to the avatar display option built below; the dimension is already
        // in pixels.
        int size = context.getResources().getDimensionPixelOffset(R.dimen.avatar_medium);
        // Empty or failing avatar URLs fall back to the default medium avatar, and loaded images
        // are cached on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.showImageForEmptyUri(R.drawable.default_avatar_medium);
        builder.showImageOnFail(R.drawable.default_avatar_medium);
        builder.displayer(new RoundedBitmapDisplayer(size));
        this.displayOptions = builder.build();
    }

    public final void bindUser(User user) {
        // A null user leaves the card untouched, including any earlier click listener.
        if(user != null) {
            String username = user.getUsername();
            String nickname = user.getNickname();
            if(TextUtils.isEmpty(nickname)) {
                this.nameView.setText(username);
            } else {
                this.nameView.setText(nickname);
            }

            // An empty status keeps whatever text the view already shows.
            if(!TextUtils.isEmpty(user.getStatus())) {
                this.statusView.setText(user.getStatus());
            }

            ImageLoader.getInstance().displayImage(user.getAvatarUrl(), this.avatarView, this.displayOptions);

            this.setOnClickListener(new UserCardClickListener(this, user));
        }
    }
}
