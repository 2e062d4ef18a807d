/*
 * Shows the users that the signed-in user has blocked. showBlockList switches the relation flags
 * to blocks, binds the adapter and calls refreshRelationship. That method sends the block-list
 * request with the stored token and records its path. When the reply arrives, handleResult saves
 * the users under relation 3 and reloads the adapter from the saved list. listView and adapter
 * must be set before showBlockList runs.
 */
package io.egg.now.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.UserDb;
import io.egg.now.model.Users;
import io.egg.now.request.GetBlockedUsersRequest;
import io.egg.now.ui.adapter.BlockedUserListAdapter;

import java.util.List;

public class BlockUsersActivity extends UserRelationActivity {
   BlockedUserListAdapter adapter;
   ListView listView;
   private GetBlockedUsersRequest blockListRequest;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   final void showBlockList() {
      this.blockEnabled = true;
      this.friendEnabled = false;
      this.listView.setAdapter(this.adapter);
      this.refreshRelationship();
   }

   final void showBlockedUserMenu(UserDb user) {
      super.showUserMenu(user);
   }

   @Override
   protected final void refreshRelationship() {
      String token = TokenStore.getToken(this);
      this.blockListRequest = new GetBlockedUsersRequest(token);
      // pendingRequestPath belongs to the parent class and is set to the same path that
      // handleResult checks below.
      this.pendingRequestPath = "/users/blocks";
      this.spiceManager.execute(this.blockListRequest, this);
   }

   @Override
   public final void handleResult(AbstractJsonObject result, String path) {
      super.handleResult(result, path);
      // Only the outstanding list request is handled. Clearing blockListRequest ignores further
      // replies on this path until the next refresh. A block action's reply comes on the same
      // path, so only a user list is taken for the list.
      if(this.blockListRequest != null && path.equals("/users/blocks") && result instanceof Users) {
         this.blockListRequest = null;
         // The users are saved and then read back from SessionManager, so the list shows what is
         // stored for relation 3, not the raw reply.
         SessionManager.saveUsers(this, ((Users)result).getResults(), Integer.valueOf(3));
         List<UserDb> users = SessionManager.getRelationUsers(this, 3);
         BlockedUserListAdapter listAdapter = this.adapter;
         // The adapter's list is swapped in place, and notifyDataSetChanged then redraws the rows.
         listAdapter.users = users;
         listAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Errors are not handled here, and blockListRequest is left as it was.
    */
   @Override
   public final void handleError(ApiError error) {
   }
}
