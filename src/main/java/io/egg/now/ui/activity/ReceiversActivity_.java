/*
 * ShareActivity subclass that drives the receivers screen: choosing contacts to send media to,
 * searching users and sharing to an album, WeChat or Weibo. onCreate creates the media publisher
 * and list adapter, reads mediaPath and mediaMetaJson from the extras, runs the superclass's
 * onCreate and inflates activity_receivers. Each setContentView notifies viewChangedNotifier,
 * which calls onViewChanged to bind the lists, search field, share bar and preview image, attach
 * the click listeners and the search text watcher, and then call initViews. The options menu adds
 * an add-friend action, and setIntent reloads the extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;
import io.egg.now.api.BackgroundMediaPublisher;
import io.egg.now.ui.adapter.ReceiverListAdapter;
import io.egg.now.util.Navigator;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ReceiversActivity_ extends ShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; notifying it after each setContentView is what
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initialises, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registers this activity with the notifier made current on the line above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both are created before super.onCreate, so dataManager and adapter already exist while
        // the superclass initialises.
        dataManager = BackgroundMediaPublisher.newInstance(this);
        adapter = ReceiverListAdapter.create(this);
        // Extras are read before super.onCreate, so mediaPath and mediaMetaJson are set while the
        // superclass initialises.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the override below still fires this
        // activity's notifier, so views are bound before onCreate returns.
        setContentView(R.layout.activity_receivers);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass inflates the layout lets onViewChanged find the views;
        // each later call binds the fields again and adds the listeners again.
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

    public static ReceiversActivityBuilder intentBuilder(Context context) {
        return new ReceiversActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt()<5&&keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event is still passed to super.onKeyDown, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews sourceHost) {
        // findViewById returns null for an id missing from the layout, and these fields keep that
        // null; only clearButton is checked before use here.
        clearButton = ((ImageView) sourceHost.findViewById(R.id.search_clear));
        shareBar = ((LinearLayout) sourceHost.findViewById(R.id.share));
        rootContent = ((LinearLayout) sourceHost.findViewById(R.id.root));
        searchResultList = ((ListView) sourceHost.findViewById(R.id.search_list));
        searchInput = ((EditText) sourceHost.findViewById(R.id.user_search_edittext));
        contactList = ((StickyListHeadersListView) sourceHost.findViewById(R.id.receivers_list));
        previewImage = ((ImageView) sourceHost.findViewById(R.id.search_icon));
        {
            // Each share target is optional: when its view is absent, no listener is attached and
            // no error is raised.
            View view = sourceHost.findViewById(R.id.share_album);
            if (view!= null) {
                view.setOnClickListener(new AlbumSaveClickListener(this));
            }
        }
        {
            if (clearButton!= null) {
                clearButton.setOnClickListener(new ClearSearchClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.share_wechat_friend);
            if (view!= null) {
                view.setOnClickListener(new WechatSessionShareListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.share_weibo);
            if (view!= null) {
                view.setOnClickListener(new WeiboShareListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.share_wechat_timeline);
            if (view!= null) {
                view.setOnClickListener(new WechatTimelineShareListener(this));
            }
        }
        {
            // The send button gets ReceiversSendClickListener, which is given this activity.
            View view = sourceHost.findViewById(R.id.receivers_send_button);
            if (view!= null) {
                view.setOnClickListener(new ReceiversSendClickListener(this));
            }
        }
        {
            // This is the same view id as searchInput, looked up again as a TextView so the
            // text watcher is attached to that field.
            TextView textView = ((TextView) sourceHost.findViewById(R.id.user_search_edittext));
            if (textView!= null) {
                // The watcher is handed the field it watches as well as this activity.
                textView.addTextChangedListener(new SearchTextWatcher(this, textView));
            }
        }
        // Called last, so every view field and listener above is in place before initViews runs.
        initViews();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.receivers first, then lets the superclass add to the menu and decide the
        // return value.
        getMenuInflater().inflate(R.menu.receivers, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items the superclass handles stop here; otherwise home finishes the activity and
        // action_receiver_add opens the add-friend screen through Navigator, and any other id
        // stays unhandled.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                this.finish();
                handled = true;
            } else {
                if (id == R.id.action_receiver_add) {
                    Navigator.openAddFriend(this);
                    handled = true;
                }
            }
        }
        return handled;
    }

    private void loadExtras() {
        // getExtras returns null when the intent has no extras, so both fields keep their values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The "videoUri" extra is stored in mediaPath; a missing key leaves mediaPath
            // unchanged.
            if (extras_.containsKey("videoUri")) {
                this.mediaPath = extras_.getString("videoUri");
            }
            // The "media_meta" extra is stored in mediaMetaJson.
            if (extras_.containsKey("media_meta")) {
                this.mediaMetaJson = extras_.getString("media_meta");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read extras so mediaPath and mediaMetaJson follow the new intent.
        loadExtras();
    }

}
