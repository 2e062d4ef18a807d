/*
 * Friends screen with a list of friends, a header for the signed-in user, a count of new friend
 * events, and a sliding panel that shows one selected friend with remove and block actions. Each
 * onResume fetches the current user and the friend list from the server. Both callbacks redraw
 * from local storage, so stored data shows first and is refreshed when the answers arrive.
 * selectFriend has to run before removeSelectedFriend or blockSelectedFriend, since they act on
 * the user it stores. Back first collapses an open panel, then pops fragments, then leaves.
 */
package io.egg.now.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.egg.now.R;
import io.egg.now.api.EventManager;
import io.egg.now.api.FriendListRequest;
import io.egg.now.api.SessionManager;
import io.egg.now.api.UserRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.Event;
import io.egg.now.model.UserDb;
import io.egg.now.ui.adapter.UserAdapter;
import io.egg.now.ui.view.FriendsHeaderView;
import io.egg.now.ui.view.UserCardView;

import java.util.List;

public class FriendsListActivity extends UserRelationActivity {
    LinearLayout countLayout;

    TextView headerCountView;

    ListView friendsList;

    SlidingUpPanelLayout slidingPanel;
    UserCardView userHeaderView;
    ImageView userAvatar;

    TextView userName;

    TextView userNickname;

    TextView userStatus;

    UserAdapter adapter;

    private UserDb selectedUser;

    private MenuItem addFriendMenuItem;

    private DisplayImageOptions avatarOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header view is made here so that onResume can bind a user to it.
        userHeaderView = FriendsHeaderView.create(this);
        // Rounding radius taken from the avatar_medium dimension, already in pixels.
        int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.avatar_medium);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Avatars are cached on disk and fall back to the default medium avatar when the URL is
        // empty or the load fails.
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageForEmptyUri(R.drawable.default_avatar_medium);
        optionsBuilder.showImageOnFail(R.drawable.default_avatar_medium);
        optionsBuilder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        avatarOptions = optionsBuilder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The callback rebinds the header when the fetch answers; the bindUser call below shows
        // the stored user until then.
        UserRequest userRequest = new UserRequest(this, spiceManager);
        userRequest.setCallback(new FriendsHeaderCallback(this));
        userRequest.fetchCurrentUser();
        refreshRelationship(); // sync relation

        userHeaderView.bindUser(new SessionManager().loadCurrentUser(this));

        // Example: three stored friend-add events show the count row with "3 个新好友"; zero hides the
        // row.
        int count = EventManager.listEventsByTypeAndAction(this, Event.TYPE_FRIEND, Event.ACTION_ADD)
                .size();
        if (count > 0) {
            countLayout.setVisibility(View.VISIBLE);
            headerCountView.setText(count + " 个新好友");
        } else {
            countLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the user the one the panel acts on, shows it in the panel and opens the panel.
     */
    final void selectFriend(UserDb user) {
        // Kept for removeSelectedFriend and blockSelectedFriend, which act on whichever friend was
        // selected last.
        selectedUser = user;
        ImageLoader.getInstance().displayImage(user.getAvatar_url(), userAvatar, avatarOptions);
        userNickname.setText(user.getDisplayName());
        userName.setText(user.getUsername());
        userStatus.setText(user.getStatus());
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    final void removeSelectedFriend() {
        // The panel collapses as soon as the parent's removeFriend call returns.
        super.removeFriend(selectedUser);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    final void blockSelectedFriend() {
        super.blockUser(selectedUser);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.friends, menu);
        // The item is kept so its listener can be attached; the menu resource must contain
        // action_friend_add.
        addFriendMenuItem = menu.findItem(R.id.action_friend_add);
        addFriendMenuItem.setOnMenuItemClickListener(new FriendAddMenuListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Any panel state other than COLLAPSED is collapsed first, so back closes the panel before
        // it does anything else.
        if (slidingPanel != null && (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            // Reverses the opening animation, so this screen slides out to the right.
            overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
        }
    }

    final void refreshFriendList() {
        // Reads the stored users for relation 1, replaces the adapter's whole list and redraws it.
        List<UserDb> users = SessionManager.getRelationUsers(this, 1);
        adapter.users = users;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void refreshRelationship() {
        // Stored friends show at once; FriendsListRefreshCallback redraws again after the server
        // answers.
        refreshFriendList(); // sync current friend list

        FriendListRequest friendListRequest = new FriendListRequest(this, spiceManager);
        friendListRequest.setCallback(new FriendsListRefreshCallback(this));
        friendListRequest.execute();
    }

    @Override
    public final void handleResult(AbstractJsonObject result, String path) {
        // Forwards to BaseActivity's empty hook, and handleError below drops errors, so request
        // answers change nothing on this screen.
        super.handleResult(result, path);
    }

    @Override
    public final void handleError(ApiError apiError) {
    }
}
