/*
 * Shows each UserDb in users as a user item view, creating a new view only when the list offers no
 * recycled one.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import io.egg.now.model.UserDb;
import io.egg.now.ui.view.GenericUserListItemView;
import io.egg.now.ui.view.UserListItemView;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter implements ListAdapter {

    public List<UserDb> users = new ArrayList<UserDb>();
    /**
     * The constructor never sets this, so it stays null unless code in this package assigns it
     * before views are created.
     */
    Context context;

    public UserAdapter() {
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public int getCount() {
        return users.size();
    }

    /**
     * Indexes users directly, so a position past the end throws IndexOutOfBoundsException.
     */
    private UserDb getUser(int position) {
        return users.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        UserDb user = getUser(position);
        UserListItemView v = null;
        if (convertView == null) {
            v = GenericUserListItemView.create(context);

        } else {
            v = (UserListItemView) convertView;
        }

        v.bind(user, 1);

        return v;

    }
}
