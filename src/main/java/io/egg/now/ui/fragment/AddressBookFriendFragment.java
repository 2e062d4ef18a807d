/*
 * Address-book list screen that supplies its own adapter, inflates its own layout when the parent
 * gives no view, and binds the list once the view exists. onCreate briefly installs this
 * fragment's notifier and registers the fragment with it. onViewCreated later fires that notifier,
 * which calls onViewChanged to find the list, attach the row click listener and run setupListView.
 * rootView is held from onCreateView until onDestroyView so findViewById can search it.
 */
package io.egg.now.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import io.egg.now.R;
import io.egg.now.ui.adapter.FriendContextAdapter;

public final class AddressBookFriendFragment extends AddressBookListFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment as its listener: registration in onCreate happens while this notifier is
     * the current one, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to replaceNotifier after super.onCreate, so the change
        // lasts only for this fragment's creation.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate runs, so the adapter is already in place during the parent's
        // creation.
        adapter = FriendContextAdapter.create(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);
    }

    @Override
    public final View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of failing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's own layout is inflated only when the parent returned no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_address_book_friend, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the parent tears down, so findViewById returns null from here on.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup, so onViewChanged sees the finished view tree.
        bindingHelper.notifyViewChanged(this);
    }

    public static AddressBookFriendBuilder builder() {
        return new AddressBookFriendBuilder();
    }

    // Binds the views once the layout is available.
    @Override
    public final void onViewChanged(HasViews host) {
        listView = (ListView) host.findViewById(R.id.address_book_friend_list);
        if (listView != null) {
            listView.setOnItemClickListener(new AddressBookFriendItemClickListener(this));
        }
        // Runs even when the list view was not found.
        setupListView();
    }

}
