/*
 * Lists message receivers in three consecutive sections (recent users, other users, phone
 * contacts) under sticky section headers. A position maps into one of the three public lists by
 * subtracting the sizes of the earlier sections. getItem, getItemViewType and getHeaderId all
 * depend on that same ordering. Checkbox and user-view callbacks write selection onto the model
 * objects. getSelectedUsers and getSelectedContacts rebuild their results from those flags on
 * every call.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.egg.now.R;
import io.egg.now.model.Contact;
import io.egg.now.model.UserDb;
import io.egg.now.ui.view.FriendActionListener;
import io.egg.now.ui.view.GenericUserListItemView;
import io.egg.now.ui.view.ReceiversHeaderView;
import io.egg.now.ui.view.ReceiversUserHeaderView;
import io.egg.now.ui.view.UserListItemView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SelectableReceiverAdapter extends BaseAdapter implements
    FriendActionListener, StickyListHeadersAdapter {

  public List<UserDb> recentUsers = new ArrayList<UserDb>();

  public List<UserDb> otherUsers = new ArrayList<UserDb>();

  public List<Contact> contacts = new ArrayList<Contact>();

  /**
   * Reused buffer for getSelectedContacts; each call clears and refills it, so a list returned
   * earlier changes with the next call.
   */
  private List<Contact> selectedContacts = new ArrayList<Contact>();

  private List<UserDb> selectedUsers = new ArrayList<UserDb>();

  /**
   * Used to inflate rows and headers and to read header titles; null until a subclass such as
   * ReceiverListAdapter sets it.
   */
  Context context;

  /**
   * Receives select-all clicks from the headers through SelectAllClickHandler; may stay null.
   */
  public SelectAllListener listener;

  public int getCount() {
    return recentUsers.size() + otherUsers.size() + contacts.size();
  }

  @Override
  public Object getItem(int position) {

    UserDb user = null;
    Contact contact = null;

    // Example with 2 recent users, 3 other users and 4 contacts: position 1 is recentUsers[1], and
    // position 4 is otherUsers[4-2=2]. Position 6 is contacts[6-2-3=1]. Position 9 throws from
    // contacts.get.
    if (position < recentUsers.size()) {
      user = recentUsers.get(position);
    } else if (position < otherUsers.size() + recentUsers.size()) {
      user = otherUsers.get(position - recentUsers.size());
    } else {
      contact = contacts.get(position - recentUsers.size() - otherUsers.size());
    }

    return user == null ? contact : user;
  }

  public long getItemId(int position) {
    return position;
  }

  public int getViewTypeCount() {
    return 2;
  }

  public int getItemViewType(int position) {

    // Both user sections share type 1 and contacts use type 0, matching getViewTypeCount of 2 so
    // that recycled views stay within their kind.
    if (position < this.recentUsers.size() + this.otherUsers.size()) {
      return 1;
    }

    return 0;
  }

  /**
   * Section ids are 0, 1 and 2 for recent, other and contacts; positions with equal ids share one
   * sticky header.
   */
  public final long getHeaderId(int position) {
    if (position < this.recentUsers.size())
      return 0;

    if (position < this.recentUsers.size() + this.otherUsers.size())
      return 1;

    return 2;
  }

  public final View getHeaderView(int position, View convertView, ViewGroup parent) {

    ReceiversHeaderView headerView = null;
    if (convertView == null) {
      headerView = ReceiversUserHeaderView.create(context);
    } else {
      headerView = (ReceiversHeaderView) convertView;
    }

    // Only the recent header uses this, so the select-all link appears there alone, and only when
    // that section has users.
    boolean selectAllVisible = this.recentUsers.size() > 0;

    long type = getHeaderId(position);
    if (type == 0) {
      headerView.setInfo(
          context.getString(R.string.receivers_header_title_recent),
          selectAllVisible);
    } else if (type == 1) {
      headerView.setInfo(
          context.getString(R.string.receivers_header_title_other), false);
    } else {
      headerView.setInfo("通讯录联系人", false);
    }

    // A new click handler is attached on every bind, replacing the one on a recycled header.
    headerView.getSelectAll().setOnClickListener(new SelectAllClickHandler(this));
    return headerView;

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    Object object = getItem(position);
    switch (getItemViewType(position)) {
      case 0:
        final Contact contact = (Contact) object;

        if (convertView == null) {
          LayoutInflater inflater = LayoutInflater.from(context);
          convertView = inflater.inflate(R.layout.generic_user_list_item, parent, false);
        }

        ImageView avatar = (ImageView) convertView.findViewById(R.id.generic_avatar);
        TextView nickName = (TextView) convertView.findViewById(R.id.generic_nick_name);
        TextView status = (TextView) convertView.findViewById(R.id.generic_status);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.generic_checkbox);

        avatar.setVisibility(View.GONE);
        nickName.setText(contact.getName());

        status.setText(contact.getPhoneNumber());
        status.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.VISIBLE);

        // Clearing the listener before setChecked stops a recycled checkbox's old listener from
        // writing this row's state onto a different contact.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(contact.isSelected());
        checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, contact));

        break;
      case 1:

        UserListItemView v;
        if (convertView == null) {
          v = GenericUserListItemView.create(context);
        } else {
          v = (UserListItemView) convertView;
        }
        if (object instanceof UserDb) {
          UserDb user = (UserDb) object;
          v.setOnFriendActionListener(this);
          v.bind(user, 3);
        }


        return v;
      default:
        convertView = null;
        break;
    }

    return convertView;
  }

  @Override
  public final void onAddFriend(UserDb user) {
  }

  @Override
  public final void onRemoveFriend(UserDb user) {
  }

  @Override
  public final void onSelectionChanged(UserDb user, boolean isSelected) {
    if (isSelected) {
      user.setSelected(true);
    } else {
      user.setSelected(false);
    }

  }


  /**
   * Rebuilds the shared selectedUsers list from the selected flags, recent users first and then
   * other users; the same list object is returned each time and is refilled by the next call.
   */
  public final List<UserDb> getSelectedUsers() {
    selectedUsers.clear();

    for (UserDb user : this.recentUsers) {
      if (user.isSelected()) {
        this.selectedUsers.add(user);
      }
    }

    for (UserDb userDb : this.otherUsers) {
      if (userDb.isSelected()) {
        this.selectedUsers.add(userDb);
      }
    }

    return this.selectedUsers;
  }

  public final List<Contact> getSelectedContacts() {

    this.selectedContacts.clear();
    for (Contact contact : contacts) {
      if (contact.isSelected()) {
        selectedContacts.add(contact);
      }
    }

    return selectedContacts;

  }

}
