/*
 * Drives the friends screens against a fresh in-process server per test. Accounts and relations
 * are made directly through ServerHarness, then a screen is built with Robolectric. The test waits
 * with idleUntil for the screen's asynchronously filled list, and taps through rows, long presses,
 * row buttons, menu items and action dialogs. Each outcome is checked three ways: what the list
 * shows, what the server returns for friends or blocked users, and the relationship stored locally
 * for the user. usernames skips header rows and reads UserDb items from the adapter. position maps
 * a username back to an adapter position, headers included.
 */
package io.egg.now.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.egg.now.AddressBook;
import io.egg.now.NowApplication;
import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.EventManager;
import io.egg.now.api.SessionManager;
import io.egg.now.model.Event;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.User;
import io.egg.now.model.UserDb;
import io.egg.now.model.Users;
import io.egg.now.request.AddFriendRequest;
import io.egg.now.request.BlockUserRequest;
import io.egg.now.request.GetBlockedUsersRequest;
import io.egg.now.request.GetFriendsRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.ui.activity.AddFriendActivityBuilder;
import io.egg.now.ui.activity.AddFriendActivity_;
import io.egg.now.ui.activity.BlockActivity_;
import io.egg.now.ui.activity.FriendsActivity_;
import io.egg.now.ui.activity.OtherProfileActivity_;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The friends jobs through their screens against the server stand-in: add friends (search,
 * people who added me, address book), another user's profile with its relation actions, and the
 * block list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NowApplication.class)
public class FriendsTest {
  private ServerHarness harness;

  @Before public void start() throws Exception {
    harness = new ServerHarness();
  }

  @After public void stop() {
    harness.stop();
  }

  /**
   * True sets search mode on the builder; false opens the screen the way the people-who-added-me
   * and address-book tests need it.
   */
  private AddFriendActivity_ openAddFriend(boolean search) {
    AddFriendActivityBuilder builder = AddFriendActivity_.createBuilder(harness.app);
    if (search) {
      builder.setSearchMode();
    }
    return Robolectric.buildActivity(AddFriendActivity_.class, builder.get()).setup().get();
  }

  /** The users a list shows, below its header row. */
  private static List<String> usernames(ListView list) {
    List<String> names = new ArrayList<>();
    // Every item after the headers is cast to UserDb, so another item type fails with
    // ClassCastException.
    for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
      names.add(((UserDb) list.getAdapter().getItem(i)).getUsername());
    }
    return names;
  }

  private static int position(ListView list, String username) {
    // Worked: with one header and users bob and carol, carol is at 1 + 1 = 2. A missing name gives
    // indexOf -1 and so position 0, the header, instead of an error.
    return list.getHeaderViewsCount() + usernames(list).indexOf(username);
  }

  /** Taps the row and picks the labelled item of the action dialog it opens. */
  private static void chooseAction(ListView list, String username, String action) {
    int position = position(list, username);
    // The row view is built fresh from the adapter for the click, and the id passed equals the
    // position.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    pickAction(action);
  }

  private static void pickAction(String action) {
    // Relies on the dialog the click just opened being the latest AlertDialog.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    List<String> items = new ArrayList<>();
    for (CharSequence item : shadowOf(dialog).getItems()) {
      items.add(item.toString());
    }
    // The failure message lists the items that were offered.
    assertTrue(items + " has " + action, items.contains(action));
    shadowOf(dialog).clickOnItem(items.indexOf(action));
  }

  /**
   * Usernames in the order the server returned them.
   */
  private List<String> serverUsernames(Users users) {
    List<String> names = new ArrayList<>();
    for (User user : users.getResults()) {
      names.add(user.getUsername());
    }
    return names;
  }

  /**
   * Type 0 reads every stored user. A missing user fails the test with its name instead of a
   * NullPointerException at the caller.
   */
  private UserDb stored(String username) {
    for (UserDb user : SessionManager.getRelationUsers(harness.app, 0)) {
      if (username.equals(user.getUsername())) {
        return user;
      }
    }
    throw new AssertionError(username + " is not stored");
  }

  @Test public void theFriendListShowsMyFriendsAndItsPanelRemovesAndBlocks() throws Exception {
    // bob and carol are made without signing in; alice signs in last, so the stored session is
    // hers.
    LoginReturn bob = harness.account("13800000002", "bob");
    LoginReturn carol = harness.account("13800000003", "carol");
    LoginReturn alice = harness.signIn("13800000001", "alice");
    // alice adds bob and carol, and bob adds alice back; bob's add is what later gives alice a
    // friend/add event.
    harness.call(new AddFriendRequest(alice.getJtToken(), bob.getUser().getId()));
    harness.call(new AddFriendRequest(alice.getJtToken(), carol.getUser().getId()));
    harness.call(new AddFriendRequest(bob.getJtToken(), alice.getUser().getId()));

    FriendsActivity_ screen = Robolectric.setupActivity(FriendsActivity_.class);
    ListView list = screen.findViewById(R.id.friends_list);
    // The list is filled from the server once the screen is set up; two rows means both of alice's
    // friends arrived.
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).size() == 2));
    assertEquals("alice", ((TextView) screen.findViewById(R.id.friends_my_nick_name)).getText().toString());

    // A long press opens the sliding panel for that user, whose title must name bob before Remove
    // is pressed.
    longPress(list, "bob");
    assertEquals("bob", ((TextView) screen.findViewById(R.id.friend_sliding_username)).getText().toString());
    screen.findViewById(R.id.user_sliding_remove_container).performClick();
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).equals(List.of("carol"))));
    // The removal reached the server as well as the list.
    assertFalse(serverUsernames(harness.call(new GetFriendsRequest(alice.getJtToken()))).contains("bob"));

    longPress(list, "carol");
    screen.findViewById(R.id.user_sliding_block_container).performClick();
    // Blocking carol also takes her off the friend list.
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).isEmpty()));
    assertTrue(stored("carol").getRelationship(harness.app, true).isBlocked());

    // bob's add is a friend/add event: once fetched, the screen shows it in its banner.
    AtomicBoolean fetched = new AtomicBoolean();
    EventManager events = new EventManager();
    events.setCallback((result, error) -> fetched.set(true));
    // Syncs with the screen's own SpiceManager; the callback only signals that the fetch finished,
    // ignoring result and error.
    events.syncEvents(screen, screen.spiceManager);
    assertTrue(ServerHarness.idleUntil(fetched::get));
    // A new screen is set up after the fetch, so it starts with the event already stored.
    FriendsActivity_ again = Robolectric.setupActivity(FriendsActivity_.class);
    assertEquals(View.VISIBLE, again.findViewById(R.id.noti_layout).getVisibility());
    assertEquals("1 个新好友", ((TextView) again.findViewById(R.id.new_text)).getText().toString());
  }

  private static void longPress(ListView list, String username) {
    int position = position(list, username);
    list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
  }

  @Test public void addingFromSearchShowsMeUnderAddedMeAndInTheirEvents() throws Exception {
    LoginReturn bob = harness.account("13800000002", "bob");
    LoginReturn alice = harness.signIn("13800000001", "alice");

    AddFriendActivity_ screen = openAddFriend(true);
    ListView results = screen.findViewById(R.id.user_search_list_view);
    ((EditText) screen.findViewById(R.id.user_search_edittext)).setText("bob");
    assertTrue(ServerHarness.idleUntil(() -> usernames(results).contains("bob")));
    View row = results.getAdapter().getView(position(results, "bob"), null, results);
    // The row's manage button adds bob with no dialog.
    row.findViewById(R.id.generic_manage_button).performClick();

    // The local relation flips only when the server's answer comes back, so the test waits for it.
    assertTrue(ServerHarness.idleUntil(() -> stored("bob").getRelationship(harness.app, true).isFriend()));
    Users friends = harness.call(new GetFriendsRequest(alice.getJtToken()));
    assertEquals(List.of("bob"), serverUsernames(friends));

    // Bob signs in on the same device and opens the screen on "people who added me".
    SessionManager.clearSession(harness.app);
    SessionManager.saveSession(harness.app, bob.getUser(), bob.getJtToken());
    AddFriendActivity_ bobScreen = openAddFriend(false);
    ListView addedMe = bobScreen.findViewById(R.id.reverse_friend_list);
    assertTrue(ServerHarness.idleUntil(() -> usernames(addedMe).contains("alice")));

    AtomicBoolean fetched = new AtomicBoolean();
    EventManager events = new EventManager();
    events.setCallback((result, error) -> fetched.set(true));
    events.syncEvents(bobScreen, bobScreen.spiceManager);
    assertTrue(ServerHarness.idleUntil(fetched::get));
    // Exactly one friend/add event is stored, alice's add of bob.
    assertEquals(1, EventManager.listEventsByTypeAndAction(harness.app, Event.TYPE_FRIEND, Event.ACTION_ADD).size());
  }

  @Test public void anEmptySearchSendsNothing() throws Exception {
    harness.account("13800000002", "bob");
    harness.account("13800000003", "carol");
    harness.signIn("13800000001", "alice");

    AddFriendActivity_ screen = openAddFriend(true);
    ListView results = screen.findViewById(R.id.user_search_list_view);
    EditText field = screen.findViewById(R.id.user_search_edittext);
    // A real search first fills the list, so that emptying it later can be seen.
    field.setText("bob");
    assertTrue(ServerHarness.idleUntil(() -> usernames(results).contains("bob")));

    // The server answers an empty query with an error, which the screen would show as a toast.
    field.setText("");
    // A false result means no toast view appeared during the whole wait of about five seconds.
    assertFalse(ServerHarness.idleUntil(() -> screen.findViewById(R.id.toast_info) != null));
    assertEquals(List.of(), usernames(results));
    // The clear button is hidden again once the field is empty.
    assertEquals(View.GONE, screen.findViewById(R.id.search_clear).getVisibility());

    // The reply to a search cleared before it came does not fill the list again.
    field.setText("carol");
    // The field is cleared before carol's reply can arrive; the list must then stay empty for the
    // whole wait.
    field.setText("");
    assertFalse(ServerHarness.idleUntil(() -> !usernames(results).isEmpty()));
  }

  @Test public void removeAndBlockFromAProfileChangeTheServerAndTheLocalRelations() throws Exception {
    LoginReturn bob = harness.account("13800000002", "bob");
    LoginReturn alice = harness.signIn("13800000001", "alice");
    harness.call(new AddFriendRequest(alice.getJtToken(), bob.getUser().getId()));
    Users friends = harness.call(new GetFriendsRequest(alice.getJtToken()));
    // Stores bob locally as a friend before the profile opens, so it has his relationship to show
    // and change.
    SessionManager.saveUsers(harness.app, friends.getResults(), 1);

    OtherProfileActivity_ profile = Robolectric.buildActivity(OtherProfileActivity_.class,
        OtherProfileActivity_.intentBuilder(harness.app).userId(bob.getUser().getId()).get()).setup().get();
    assertEquals("bob", ((TextView) profile.findViewById(R.id.profile_title)).getText().toString());
    assertEquals("用户名：bob", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());

    // The relation menu item opens the action dialog; pickAction then selects by the label from
    // the app's strings.
    shadowOf(profile).clickMenuItem(R.id.action_profile_relation);
    pickAction(profile.getString(R.string.action_user_item_remove_friend));
    assertTrue(ServerHarness.idleUntil(() -> !stored("bob").getRelationship(harness.app, true).isFriend()));
    assertEquals(List.of(), serverUsernames(harness.call(new GetFriendsRequest(alice.getJtToken()))));

    shadowOf(profile).clickMenuItem(R.id.action_profile_relation);
    pickAction(profile.getString(R.string.action_user_item_block));
    assertTrue(ServerHarness.idleUntil(() -> stored("bob").getRelationship(harness.app, true).isBlocked()));
    // Blocking puts bob on the server's block list as well as marking him locally.
    assertEquals(List.of("bob"), serverUsernames(harness.call(new GetBlockedUsersRequest(alice.getJtToken()))));
  }

  @Test public void anUnblockedUserLeavesTheBlockList() throws Exception {
    LoginReturn bob = harness.account("13800000002", "bob");
    LoginReturn carol = harness.account("13800000003", "carol");
    LoginReturn alice = harness.signIn("13800000001", "alice");
    // Both users are blocked on the server before the screen opens, so the list is loaded from the
    // server.
    harness.call(new BlockUserRequest(alice.getJtToken(), bob.getUser().getId()));
    harness.call(new BlockUserRequest(alice.getJtToken(), carol.getUser().getId()));

    BlockActivity_ screen = Robolectric.setupActivity(BlockActivity_.class);
    ListView list = screen.findViewById(R.id.block_list);
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).size() == 2));

    // A row tap offers the unblock action.
    chooseAction(list, "bob", screen.getString(R.string.action_user_item_cancel_block));
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).equals(List.of("carol"))));
    assertFalse(stored("bob").getRelationship(harness.app, true).isBlocked());
    assertEquals(List.of("carol"), serverUsernames(harness.call(new GetBlockedUsersRequest(alice.getJtToken()))));

    // The row button unblocks straight away.
    list.getAdapter().getView(position(list, "carol"), null, list).findViewById(R.id.generic_manage_button).performClick();
    assertTrue(ServerHarness.idleUntil(() -> usernames(list).isEmpty()));
    // Both unblocks reached the server, whose block list is now empty.
    assertEquals(List.of(), serverUsernames(harness.call(new GetBlockedUsersRequest(alice.getJtToken()))));
  }

  @Test public void theAddressBookTabListsTheRegisteredUsersAmongUploadedContacts() throws Exception {
    harness.account("13800000002", "bob");
    harness.account("13800000003", "carol");
    harness.signIn("13800000001", "alice");
    // Bob is registered, Dan is not.
    AddressBook.rows.clear();
    // Bob's number is written with spaces while his account uses "13800000002"; his appearing in
    // the list shows the match ignores the spaces.
    AddressBook.rows.add(new String[]{"Bob", "138 0000 0002"});
    AddressBook.rows.add(new String[]{"Dan", "139 0000 0009"});
    // Registers the AddressBook provider under the contacts authority, so the screen's contact
    // query reads these rows.
    Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);

    AddFriendActivity_ screen = openAddFriend(false);
    ListView list = screen.findViewById(R.id.address_book_friend_list);
    assertTrue(ServerHarness.idleUntil(() -> !usernames(list).isEmpty()));
    // Only bob: Dan's number has no account, and carol has an account but is not in the address
    // book.
    assertEquals(List.of("bob"), usernames(list));
    // The upload of the contacts is also recorded in AppPrefs.
    assertTrue(AppPrefs.isUploadedContact(harness.app));
  }
}
