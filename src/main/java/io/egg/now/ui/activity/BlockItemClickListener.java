/*
 * Turns a tap on a row of BlockActivity_'s list into the menu for that row's user.
 */
package io.egg.now.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;

final class BlockItemClickListener implements AdapterView.OnItemClickListener {
   final BlockActivity_ activity;

   BlockItemClickListener(BlockActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The cast assumes the list's adapter returns UserDb items.
      this.activity.showBlockedUserMenu((UserDb)parent.getAdapter().getItem(position));
   }
}
