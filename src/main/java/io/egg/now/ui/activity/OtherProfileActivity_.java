/*
 * Sets up the profile screen for another user. onCreate installs its own notifier, reads the
 * userId extra, turns on both relation flags, runs ProfileHeaderActivity's setup, restores the
 * notifier and sets activity_profile. Each setContentView override then triggers onViewChanged to
 * bind the header views. loadData looks up the stored UserDb by id and fills the displayed fields.
 * The relation menu item passes that same record to UserRelationActivity.showUserMenu, whose
 * dialog acts on it.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;
import io.egg.now.api.RealmProvider;
import io.egg.now.model.UserDb;
import io.realm.Realm;

/**
 * Another user's profile header, opened by Navigator.openOtherProfile. It reads the "userId"
 * extra, shows the stored user with that id, and its menu item offers the relation actions.
 */
public final class OtherProfileActivity_ extends ProfileHeaderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The record found by loadData, kept so that the relation menu can act on it. It stays null
     * until a lookup finds a match.
     */
    private UserDb user;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initialises, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        // Both flags are off in UserRelationActivity. Setting them here, before super.onCreate,
        // makes showUserMenu offer the friend and the block entries.
        friendEnabled = true;
        blockEnabled = true;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_profile);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static OtherProfileActivityBuilder intentBuilder(Context context) {
        return new OtherProfileActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews sourceHost) {
        avatarView = ((ImageView) sourceHost.findViewById(R.id.profile_avatar));
        profileToolbar = ((Toolbar) sourceHost.findViewById(R.id.profile_toolbar));
        titleView = ((TextView) sourceHost.findViewById(R.id.profile_title));
        nameView = ((TextView) sourceHost.findViewById(R.id.profile_name));
        // This screen attaches no click listener to the avatar or the bio.
        bioView = ((TextView) sourceHost.findViewById(R.id.profile_bio));
    }

    /**
     * Reads the user with userId from the local store; an unknown id leaves the fields empty.
     */
    @Override
    protected final void loadData() {
        Realm realm = RealmProvider.openRealm(this);
        // When openRealm returns null, the lookup is skipped and user keeps its earlier value.
        if (realm != null) {
            // findFirst returns null when no stored user has this id, and that null replaces any
            // earlier match.
            user = realm.where(UserDb.class).equalTo("id", userId).findFirst();
        }
        // Example: an earlier load found a user, and on the next load the store cannot be opened;
        // the earlier user's values are then copied into the fields again.
        if (user != null) {
            title = user.getDisplayName();
            username = user.getUsername();
            bio = user.getStatus();
            avatarUrl = user.getAvatar_url();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        // Android shows the menu only when this method returns true, so the superclass result
        // decides whether it appears.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the item first; it closes the screen on home.
        boolean handled = super.onOptionsItemSelected(item);
        // While user is null, for instance after an id that matched no stored user, the relation
        // item falls through and is reported as unhandled.
        if (!handled && item.getItemId() == R.id.action_profile_relation && user != null) {
            showUserMenu(user);
            handled = true;
        }
        return handled;
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("userId")) {
                // Without the extra, userId keeps its previous value, and loadData matches on
                // whatever that value is.
                this.userId = extras_.getString("userId");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
