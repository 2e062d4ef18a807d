/*
 * Hosts the share screen: a preview, a share bar, a search box and a list of recent friends and
 * pending contacts that can be picked as receivers. initViews parses the media metadata, wires the
 * list with keyboard, scroll and touch listeners that read and write this activity's fields, and
 * starts an asynchronous phone-contacts query. refreshRelationship reloads recents from Realm on
 * every resume. The touch and scroll listeners move the share bar through its top margin using
 * lastTouchY and scrollDown kept here, and share menu choices arrive in onClick.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.api.client.json.jackson2.JacksonFactory;

import io.egg.now.R;
import io.egg.now.api.MediaPublisher;
import io.egg.now.api.RealmProvider;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.model.UserDb;
import io.egg.now.model.UserRelationship;
import io.egg.now.share.ShareHelper;
import io.egg.now.share.WechatShare;
import io.egg.now.share.WeiboShare;
import io.egg.now.ui.adapter.SelectAllListener;
import io.egg.now.ui.adapter.SelectableReceiverAdapter;
import io.egg.now.util.BitmapUtils;
import io.egg.now.util.DiskBitmapCache;
import io.egg.now.util.Logger;
import io.egg.now.util.ToastUtils;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShareActivity extends UserRelationActivity
    implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener, SelectAllListener {
  /**
   * Content root whose height, compared with the window root's, tells KeyboardVisibilityListener
   * whether the keyboard is open.
   */
  LinearLayout rootContent;
  ImageView previewImage;
  LinearLayout shareBar;
  StickyListHeadersListView contactList;
  EditText searchInput;
  ImageView clearButton;
  ListView searchResultList;
  /**
   * Reloaded from the disk cache under "share_file" on each onResume and passed to every share
   * target.
   */
  Bitmap bitmap;
  /**
   * When non-empty, saving uses this file instead of the bitmap.
   */
  String mediaPath;
  /**
   * JSON text parsed into mediaMeta by initViews, where a parse failure is only logged.
   */
  String mediaMetaJson;
  SelectableReceiverAdapter adapter;
  MediaPublisher dataManager;
  NowMediaMeta mediaMeta;
  /**
   * Toggled by onSelectAll and applied to every recent user at once.
   */
  boolean selectAll;
  /**
   * Last measured gap between root and content height; -1 means not yet measured, so the first
   * layout always updates the bar.
   */
  int keyboardHeight = -1;
  /**
   * Last query shown in the result list, used to skip refiltering unchanged text.
   */
  String lastSearch = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onClick matches the picked label against these strings, so the order here sets which index
    // maps to which action.
    shareMenuItems = new String[] {getString(R.string.menu_share_to_wechat_friend),
        getString(R.string.menu_share_to_wechat_timeline), getString(R.string.menu_share_to_sina_weibo),
        getString(R.string.menu_save_pic)};
  }

  /**
   * Needs the view fields and the adapter already bound, because it dereferences rootContent,
   * adapter and contactList.
   */
  final void initViews() {
    JacksonFactory jf = new JacksonFactory();
    try {
      mediaMeta = jf.fromString(mediaMetaJson, NowMediaMeta.class);
    } catch (IOException ex) {
      Logger.logException(ex);
    }
    rootContent.getViewTreeObserver()
        .addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    friendEnabled = true;
    blockEnabled = true;
    // The adapter reports select-all taps back through onSelectAll.
    adapter.listener = this;
    contactList.setAdapter(adapter);
    contactList.setOnItemClickListener(this);
    contactList.setOnItemLongClickListener(this);
    contactList.setOnScrollListener(new ListScrollListener(this));
    contactList.setOnTouchListener(new SlideTouchListener(this));
    shareHelper = new ShareHelper();
    WeiboShare.register(this);
    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    // Order matters: ContactsQueryHandler reads column 0 as the name and column 1 as the number.
    String[] projection = {
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    ContactsQueryHandler queryHandler =
        new ContactsQueryHandler(this, this.getContentResolver());
    // Token and cookie are unused; rows come sorted by display name with the locale's collation
    // and arrive in ContactsQueryHandler.onQueryComplete.
    queryHandler.startQuery(0, null, uri, projection, null, null,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED");
  }


  /**
   * Whether the given view can scroll up
   *
   * @param view Container view
   */
  public static boolean canScrollUp(View view) {
    boolean ret = true;
    // Before API 14 the check is done by hand: a list can scroll up if it has children and either
    // its first visible row is past 0 or that row's top sits above the top padding; other views
    // test scrollY.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (view instanceof AbsListView) {
        final AbsListView absListView = (AbsListView) view;
        ret = absListView.getChildCount() > 0 &&
            (absListView.getFirstVisiblePosition() > 0
                || absListView.getChildAt(0)
                .getTop() < absListView.getPaddingTop());
      } else {
        ret = view.getScrollY() > 0;
      }
    } else {
      // A direction of -1 asks about scrolling toward the top.
      ret = android.support.v4.view.ViewCompat.canScrollVertically(view, -1);
    }
    return ret;
  }

  @Override protected void onResume() {
    super.onResume();
    refreshRelationship();
    // Read on each resume so a newer cached image replaces the old one.
    bitmap = new DiskBitmapCache(this).get("share_file");
  }

  @Override protected void onPause() {
    ((InputMethodManager) searchInput.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput
        .getWindowToken(), 0);
    super.onPause();
  }

  /**
   * Recents are friends that are not blocked and have a last contact time above 0, newest first,
   * and relationships without a user record are dropped. Pending contacts from SessionManager fill
   * the other section. If Realm fails to open, recents are empty.
   */
  @Override protected final void refreshRelationship() {
    List<UserDb> userDbs = new ArrayList<>();
    Realm realm = RealmProvider.openRealm(this);
    if (realm != null) {
      RealmQuery<UserRelationship> query = realm.where(UserRelationship.class);
      query.equalTo("friend", true);
      query.equalTo("blocked", false);
      query.greaterThan("lastContactTime", 0L); // 有过联系
      RealmResults<UserRelationship>
          userRelationships = query.findAllSorted("lastContactTime", false);

      for (Iterator<UserRelationship> iterator = userRelationships.iterator();
          iterator.hasNext(); ) {
        UserRelationship relationship = iterator.next();
        UserDb userDb = relationship.getUser(this);
        if (userDb != null) {
          userDbs.add(userDb);
        }
      }
    }
    List<UserDb> pendingUserDbs = SessionManager.getPendingContactUsers(this);
    adapter.recentUsers = userDbs;
    adapter.otherUsers = pendingUserDbs;
    adapter.notifyDataSetChanged();
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A click anywhere on the row flips that row's checkbox.
    CheckBox cb = (CheckBox) view.findViewById(R.id.generic_checkbox);
    cb.setChecked(!cb.isChecked());
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Only positions below the recents count offer removal; the long press is consumed in every
    // case.
    if (position < adapter.recentUsers
        .size()) {
      com.afollestad.materialdialogs.MaterialDialog.Builder materialDialog =
          new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
      materialDialog.title("从最近联系人移除")
          .positiveText("确认移除")
          .negativeText("取消")
          .callback(new RemoveRecentCallback(this, position))
          .show();
    }
    return true;
  }

  @Override public final void handleResult(AbstractJsonObject obj, String actionRequest) {
  }

  @Override public final void handleError(ApiError error) {
  }

  @Override public final void onSelectAll() {
    if (adapter.recentUsers
        .size() == 0) {
      // With no recents the toggle state stays unchanged.
      return;
    }
    selectAll = !selectAll;

    if (selectAll) {
      com.tencent.stat.StatService.trackCustomKVEvent(this, "select_all_recents_button_tapped", null);
    } else {
      com.tencent.stat.StatService.trackCustomKVEvent(this, "deselect_all_recents_button_tapped", null);
    }

    for (int i = 0; i < adapter.recentUsers
        .size(); i++) {
      // The selection is kept on the user, so recents off screen are selected too. Children that
      // are null or lack the checkbox are skipped.
      adapter.recentUsers.get(i).setSelected(selectAll);
      // The child index is the position minus the first visible position: with row 3 first on
      // screen, item 5 is child 2, and rows off screen give null.
      final View vChild = contactList.a.getChildAt(i - contactList.a.getFirstVisiblePosition());
      if (vChild != null) {
        final CheckBox cb = (CheckBox) vChild.findViewById(R.id.generic_checkbox);
        if (cb != null) {
          cb.setChecked(selectAll);
        }
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back with search results visible clears the search and is consumed; otherwise the default
    // back handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && searchResultList.getVisibility() == View.VISIBLE) {
      searchInput.setText("");
      adapter.notifyDataSetChanged();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Only image media may go to social networks. Other types show a toast and return false. Relies
   * on mediaMeta having been parsed in initViews.
   */
  final boolean canShare() {
    if (!mediaMeta.getMediaType()
        .equals(NowMediaMeta.MEDIA_TYPE_IMAGE)) {
      ToastUtils.showToast(this, "只有图片可以分享到社交网络");
      return false;
    }
    return true;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The picked label is compared with the menu strings that onCreate puts in shareMenuItems.
    String msg = shareMenuItems[which];
    // Each share branch logs a started event with its target before handing the bitmap to the
    // share call.
    if (msg.equals(getString(R.string.menu_share_to_wechat_friend))) {
      Properties properties = new Properties();
      properties.setProperty("status", "started");
      properties.setProperty("target", "wechat_session");
      com.tencent.stat.StatService.trackCustomKVEvent(this, "share", properties);
      WechatShare.shareToSession(this, bitmap);
    } else if (msg.equals(getString(R.string.menu_share_to_wechat_timeline))) {
      Properties properties = new Properties();
      properties.setProperty("status", "started");
      properties.setProperty("target", "wechat_timeline");
      com.tencent.stat.StatService.trackCustomKVEvent(this, "share", properties);
      WechatShare.shareToTimeline(this, bitmap);
    } else if (msg.equals(getString(R.string.menu_share_to_sina_weibo))) {
      Properties properties = new Properties();
      properties.setProperty("status", "started");
      properties.setProperty("target", "weibo");
      com.tencent.stat.StatService.trackCustomKVEvent(this, "share", properties);
      WeiboShare.shareWithImage(this, "", bitmap);
    } else if (msg.equals(getString(R.string.menu_save_pic))) {
      // A non-empty mediaPath takes priority over the bitmap. The success toast shows in either
      // branch, unless there is no bitmap either.
      if (TextUtils.isEmpty(mediaPath)) {
        if (bitmap != null) {
          ShareHelper.saveToAlbum(this, bitmap);
        } else {
          return;
        }
      } else {
        BitmapUtils.saveMediaFile(mediaPath, this);
      }
      ToastUtils.showSuccessToast(this, "保存成功");
    }
  }

  /**
   * Built in onCreate and indexed by the dialog's which argument.
   */
  private String[] shareMenuItems;
  /**
   * Raw Y of the last touch handled by SlideTouchListener, used as the base for the next move
   * delta.
   */
  float lastTouchY;
  /**
   * True when the last move went downward; ListScrollListener reads it to reset the bar at the
   * list top.
   */
  boolean scrollDown;
  ShareHelper shareHelper;
}
