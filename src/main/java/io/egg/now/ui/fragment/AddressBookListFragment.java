/*
 * Shows the users that the session holds under relation type 4, in a list with an intro header. On
 * resume it uploads the device's phone contacts if the upload flag is unset. The upload runs
 * through spiceManager with this fragment as listener, and its result arrives in onDataLoaded
 * under the action name. That sets the flag and starts an event sync, whose ContactEventsCallback
 * reloads the list through hideLoading. Other action names go to the parent. hideLoading needs
 * adapter to be set before it runs.
 */
package io.egg.now.ui.fragment;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ListView;

import io.egg.now.api.EventManager;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.Contact;
import io.egg.now.model.UserDb;
import io.egg.now.request.UploadContactsRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.ui.adapter.UserListAdapter;
import io.egg.now.ui.view.GenericListHeaderView;
import io.egg.now.ui.view.ListHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists address-book relation users and opens the action dialog for a chosen user.
 */
public class AddressBookListFragment extends UserActionFragment {
    UserListAdapter adapter;
    ListView listView;

    private ListHeaderView headerView;

    public AddressBookListFragment() {
    }

    @Override
    public final void hideLoading() {
        // Reloads the list from the session on every call; onResume calls this, so the list is
        // refreshed each time the fragment returns.
        List<UserDb> friends = SessionManager.getRelationUsers(getActivity(), 4);
        // Replaces the adapter's whole user list with the session's current relation users.
        adapter.setUsers(friends);
    }

    /**
     * Once the upload is taken, the flag is set for the session and the events are fetched: the
     * server answers an upload with a contact event, which the fetch stores as address-book users.
     */
    @Override
    public final void onDataLoaded(String actionName) {
        // The string must match the one uploadContacts stores in pendingQuery, or the upload
        // result falls through to the parent.
        if (actionName.equals("/users/contacts")) {
            AppPrefs.setUploadedContact(getActivity(), true);
            EventManager eventManager = new EventManager();
            eventManager.setCallback(new ContactEventsCallback(this));
            eventManager.syncEvents(getActivity(), spiceManager);
        } else {
            super.onDataLoaded(actionName);
        }
    }

    /**
     * Sends every phone number of the address book to the server.
     */
    final void uploadContacts() {
        List<Contact> contacts = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The query gives one row per phone number, so a contact with two numbers yields two
        // Contact entries. With a null cursor the request still goes out, with an empty list.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Spaces inside a number are dropped, as the upload splits numbers on them.
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1).replaceAll("\\s+", "")));
            }
            cursor.close();
        }
        // Records the action name before the request is sent; onDataLoaded tests for the same
        // string.
        pendingQuery = "/users/contacts";
        spiceManager.execute(new UploadContactsRequest(TokenStore.getToken(getActivity()), contacts), this);
    }

    final void setupListView() {
        // Enables both the friend and block actions for users in this list.
        friendable = true;
        blockable = true;
        headerView = GenericListHeaderView.create(getActivity());
        headerView.setIntro("通讯录中的 Now! 好友");
        // The header is added before setAdapter because older Android versions reject
        // addHeaderView once an adapter is set. Passing false keeps the header from being selected
        // or clicked.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
    }

    /**
     * Called with the tapped user; delegates straight to the parent's showActionDialog.
     */
    final void onUserSelected(UserDb user) {
        super.showActionDialog(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
        // The address book is uploaded once per session; signing out clears the flag.
        if (!AppPrefs.isUploadedContact(getActivity())) {
            uploadContacts();
        }
    }

}
