/*
 * Sets up the profile screen for the signed-in user. onCreate installs its own notifier, reads the
 * userId extra, runs ProfileHeaderActivity's setup, restores the notifier and sets
 * activity_profile. Each setContentView override then triggers onViewChanged, which binds the
 * header views and attaches one shared MyProfileClickListener to the avatar and the bio. loadData
 * fills title, username, bio and avatarUrl from the session's current user, and the superclass
 * displays them.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;
import io.egg.now.api.SessionManager;
import io.egg.now.model.User;

/**
 * The signed-in user's profile header, opened from the friends header card. It reads the
 * "userId" extra; the shown user is the stored current user.
 */
public final class MyProfileActivity_ extends ProfileHeaderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initialises, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registers this activity with viewChangedNotifier, which is now the current notifier, so
        // that notifier's notifyViewChanged calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // userId is read before super.onCreate, so it is already set if the superclass setup uses
        // it.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the notifier is restored. The setContentView override
        // below then notifies viewChangedNotifier directly.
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

    public static MyProfileActivityBuilder intentBuilder(Context context) {
        return new MyProfileActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews sourceHost) {
        avatarView = ((ImageView) sourceHost.findViewById(R.id.profile_avatar));
        profileToolbar = ((Toolbar) sourceHost.findViewById(R.id.profile_toolbar));
        titleView = ((TextView) sourceHost.findViewById(R.id.profile_title));
        nameView = ((TextView) sourceHost.findViewById(R.id.profile_name));
        bioView = ((TextView) sourceHost.findViewById(R.id.profile_bio));
        // One listener serves both views. It tells them apart by comparing the clicked view with
        // avatarView.
        MyProfileClickListener clickListener = new MyProfileClickListener(this);
        avatarView.setOnClickListener(clickListener);
        bioView.setOnClickListener(clickListener);
    }

    /**
     * Reads the current user from the session store on every resume, so a changed status shows.
     */
    @Override
    protected final void loadData() {
        User user = SessionManager.loadCurrentUser(this);
        // When no user is stored, the four fields keep whatever they held, so the header is not
        // cleared.
        if (user != null) {
            title = user.getDisplayName();
            username = user.getUsername();
            bio = user.getStatus();
            avatarUrl = user.getAvatarUrl();
        }
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing bundle or key leaves userId unchanged. loadData here does not use userId at
        // all.
        if (extras_!= null) {
            if (extras_.containsKey("userId")) {
                this.userId = extras_.getString("userId");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again after setIntent keeps userId in step with the newest intent.
        loadExtras();
    }

}
