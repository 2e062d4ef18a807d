/*
 * Shows one list of mixed objects: UserDb entries as reusable user item views, and every other
 * entry as a contact row inflated from a layout. getItemViewType decides which branch getView
 * takes. Each branch writes selection changes back into the model objects themselves: contacts
 * through MixedContactCheckListener, users through onSelectionChanged.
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
import io.egg.now.ui.view.UserListItemView;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends BaseAdapter implements
    FriendActionListener {

  /**
   * The constructor replaces this with the caller's list without copying it, so later changes to
   * that list change what this adapter reports.
   */
  private List<Object> items = new ArrayList<Object>();

  Context context;

  public MixedListAdapter(List items, Context context) {
    this.items = items;
    this.context = context;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final int getViewTypeCount() {
    return 2;
  }

  /**
   * Type 1 for UserDb and 0 for anything else, so getView casts every non-UserDb item to Contact.
   */
  public final int getItemViewType(int position) {

    if (getItem(position) instanceof UserDb) {
      return 1;
    }

    return 0;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {

    final Object object = getItem(position);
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

        // Detaching the listener first stops setChecked from firing the previous row's listener on
        // a recycled checkbox, which would overwrite that older contact's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(contact.isSelected());
        checkBox.setOnCheckedChangeListener(new MixedContactCheckListener(this, contact));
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

  /**
   * Reaches this adapter because getView registers it on each user item view; the new state is
   * stored on the UserDb itself.
   */
  @Override
  public final void onSelectionChanged(UserDb user, boolean isSelected) {
    if (isSelected) {
      user.setSelected(true);
    } else {
      user.setSelected(false);
    }

  }

}
