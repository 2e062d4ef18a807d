/*
 * Row view for a user that shows different controls depending on the mode. bind records the user
 * and mode, then fills the avatar, names and status and shows or hides the manage button, checkbox
 * and next arrow. The view fields are assigned by a subclass after inflation, so bind needs them
 * set first. The stored user, mode and listeners are read later by the manage-button and checkbox
 * listeners, which turn clicks into friend, block or selection callbacks.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.egg.now.R;
import io.egg.now.model.UserDb;

public class UserListItemView extends RelativeLayout {
    Context context;
    ImageView avatarView;
    TextView statusView, nickNameView, userNameView;
    ImageView nextButton;
    ImageView manageButton;
    CheckBox checkBox;

    /**
     * Kept so the click and checkbox listeners report the user and mode of the most recent bind.
     */
    UserDb user;
    int mode;

    FriendActionListener friendActionListener;
    BlockActionListener blockActionListener;
    private DisplayImageOptions displayOptions;

    /**
     * The avatar options match UserCardView: the default medium avatar for empty or failed URLs, a
     * disk cache, and rounded corners sized from the avatar dimension.
     */
    public UserListItemView(Context context) {
        super(context);
        this.context = context;
        int size = context.getResources().getDimensionPixelOffset(R.dimen.avatar_medium);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.showImageForEmptyUri(R.drawable.default_avatar_medium);
        builder.showImageOnFail(R.drawable.default_avatar_medium);
        builder.displayer(new RoundedBitmapDisplayer(size));
        this.displayOptions = builder.build();
    }

    public final void bind(UserDb user, int mode) {
        this.user = user;
        this.mode = mode;
        String username;
        switch(mode)
        {
            case 1:
            {
                // Clearing first stops a reused row from showing the previous user's avatar until
                // the new image arrives; the other modes skip this step.
                this.avatarView.setImageBitmap(null);
                ImageLoader.getInstance().displayImage(user.getAvatar_url(), this.avatarView, this.displayOptions);
                username = user.getUsername();
                String nickname = user.getNickname();
                if(TextUtils.isEmpty(nickname)) {
                    this.nickNameView.setText(username);
                } else {
                    this.nickNameView.setText(nickname);
                }

                // When empty, the status is hidden rather than left blank, so it takes no space.
                if (!TextUtils.isEmpty(user.getStatus())) {
                    this.statusView.setVisibility(View.VISIBLE);
                    this.statusView.setText(user.getStatus());
                } else {
                    this.statusView.setVisibility(View.GONE);
                }

                // Only the next arrow is shown; the manage button and checkbox are hidden.
                this.manageButton.setVisibility(View.GONE);
                this.checkBox.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.VISIBLE);
                break;
            }
            // In modes 2 and 4 the manage button is shown. Mode 4 (the block list) turns a click
            // into an unblock, and the other modes toggle friendship.
            case 2:
            case 4:
            {
                ImageLoader.getInstance().displayImage(user.getAvatar_url(), this.avatarView, this.displayOptions);
                // Set on every bind, so a recycled row never keeps the previous user's nickname.
                this.nickNameView.setText(user.getNickname());

                this.userNameView.setVisibility(View.VISIBLE);
                String contactName = null;
                if(!TextUtils.isEmpty(user.getPhone())) {
                    // Look up the local contact name for this phone number
                    Context context = this.getContext();
                    String phone = user.getPhone();
                    // Asks the contacts provider for entries matching the number and fetches only
                    // the display name; the first match, if any, is used.
                    Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)), new String[]{"display_name"}, null, null, null);
                    if(cursor != null) {
                        if(cursor.moveToFirst()) {
                            contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                        }

                        // The cursor is closed whether or not a row was found.
                        if(cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }

                // Appends the contact name in full-width parentheses: username user42 with contact
                // Work becomes user42（Work）. With no match, the username stands alone.
                this.userNameView.setText(user.getUsername() + (contactName == null?"":"\uff08" + contactName + "\uff09"));
                this.statusView.setVisibility(View.GONE);
                this.manageButton.setVisibility(View.VISIBLE);
                // The remove icon for friends and for blocked users, whom the button takes off the
                // block list; the add icon otherwise.
                this.setManageButtonStatus(mode == 4 || user.getRelationship(this.context, true).isFriend());
                this.checkBox.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.GONE);
                break;
            }
            // Mode 3 is a selection list: the status falls back to the username, and the checkbox
            // reflects the user's stored selection.
            case 3:
            {

                ImageLoader.getInstance().displayImage(user.getAvatar_url(), this.avatarView, this.displayOptions);
                username = user.getUsername();
                String nickname = user.getNickname();
                if(TextUtils.isEmpty(nickname)) {
                    this.nickNameView.setText(username);
                } else {
                    this.nickNameView.setText(nickname);
                }

                this.statusView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(user.getStatus())) {
                    this.statusView.setText(user.getStatus());
                } else {
                    this.statusView.setText(user.getUsername());
                }

                this.manageButton.setVisibility(View.GONE);
                this.checkBox.setVisibility(View.VISIBLE);
                this.checkBox.setTag(user);
                // setChecked fires the SelectionChangeListener when the new state differs from the
                // current one. So binding a reused row can report onSelectionChanged for this user
                // with its own isSelected value.
                this.checkBox.setChecked(user.isSelected());
                break;
            }
            // Any other mode stores the user and mode but leaves every view as it was.
            default:
                break;
        }

    }

    /**
     * true shows the remove icon and false the add icon; called by bind and by
     * ManageButtonClickListener after a toggle.
     */
    void setManageButtonStatus(boolean isFriend) {
        if(isFriend) {
            this.manageButton.setImageResource(R.drawable.friend_remove);
        } else {
            this.manageButton.setImageResource(R.drawable.friend_add);
        }

    }

    /**
     * The row's listeners read this at event time, so it can be set after bind; with null, the
     * events are dropped.
     */
    public void setOnFriendActionListener(FriendActionListener listener) {
        this.friendActionListener = listener;
    }

    /**
     * Only used in mode 4; without it, a click there does nothing.
     */
    public void setOnBlockActionListener(BlockActionListener listener) {
        this.blockActionListener = listener;
    }
}
