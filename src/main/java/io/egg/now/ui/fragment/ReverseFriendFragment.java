/*
 * Binds FriendListFragment to the fragment_reverse_friend layout. onCreate creates the adapter
 * and, while super.onCreate runs, registers this fragment on its own notifier. Once the view
 * exists, onViewCreated fires the notifier. onViewChanged then finds the list, sets the item click
 * listener and calls setupList. findViewById searches only the current root view and yields null
 * once onDestroyView has cleared it.
 */
package io.egg.now.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class ReverseFriendFragment extends FriendListFragment implements HasViews, OnViewChangedListener {

   private View rootView;
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Created before super.onCreate, so the adapter is in place when setupList later hands it to
      // the list.
      this.adapter = io.egg.now.ui.adapter.FriendContextAdapter.create(getActivity());
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View findViewById(int id) {
      return rootView == null ? null : rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      // Inflates the layout only when the superclass supplied no view.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_reverse_friend, container, false);
      }
      return rootView;
   }

   @Override
   public final void onDestroyView() {
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super.onViewCreated, once rootView is set, so onViewChanged can find the list.
      injector.notifyViewChanged(this);
   }

   public static ReverseFriendFragmentBuilder builder() {
      return new ReverseFriendFragmentBuilder();
   }

   @Override
   public final void onViewChanged(HasViews source) {
      this.listView = (android.widget.ListView) source.findViewById(R.id.reverse_friend_list);
      if (this.listView != null) {
         this.listView.setOnItemClickListener(new ReverseFriendItemClickListener(this));
      }
      // Runs after the click listener is set, and adds the header and the adapter to the list
      // found above.
      setupList();
   }
}
