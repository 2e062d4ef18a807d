/*
 * Opens the action dialog for the tapped user in the reverse friend list.
 */
package io.egg.now.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;

final class ReverseFriendItemClickListener implements AdapterView.OnItemClickListener {
      final ReverseFriendFragment fragment;

      ReverseFriendItemClickListener(ReverseFriendFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public final void onItemClick(AdapterView<?> adapter, View target, int position, long id) {
         // With a header present, ListView.getAdapter returns the header-aware wrapper, so a
         // position that counts the header still maps to the right UserDb.
         fragment.openFriend((UserDb) adapter.getAdapter().getItem(position));
      }
   }
