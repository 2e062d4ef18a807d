/*
 * Base for screens that offer friend and block actions on a user through a list dialog.
 * showActionDialog builds the items from the user's stored relationship and the friendable and
 * blockable flags. onClick maps the chosen label to one of four requests, sent through
 * spiceManager with this fragment as listener. onDataLoaded matches the reply by query path and by
 * the still-pending request, updates the stored relationship and calls hideLoading. The user and
 * the pending requests sit in fields between these calls, so only the latest dialog's user is
 * tracked.
 */
package io.egg.now.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import io.egg.now.R;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.UserDb;
import io.egg.now.request.AddFriendRequest;
import io.egg.now.request.BlockUserRequest;
import io.egg.now.request.DeleteFriendRequest;
import io.egg.now.request.UnblockUserRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class UserActionFragment extends BaseSpiceFragment implements DialogInterface.OnClickListener  {
    /**
     * Set by showActionDialog and read when the chosen request completes; opening another dialog
     * replaces it.
     */
    private UserDb user;
    /**
     * Labels shown in the last dialog, indexed by the which argument of onClick.
     */
    private String[] actionItems;

    private AddFriendRequest addFriendRequest;
    private BlockUserRequest blockRequest;
    private DeleteFriendRequest removeFriendRequest;
    private UnblockUserRequest cancelBlockRequest;

    /**
     * Subclasses turn these on to offer the friend and block items; both default to off.
     */
    protected boolean blockable = false;
    protected boolean friendable = false;

    @Override public void onClick(DialogInterface dialog, int which) {
        // Items are told apart by their localized label, so the order of the checks decides which
        // branch a label matches.
        String item = actionItems[which];
        if (item.equals(getString(R.string.action_user_item_add_friend))) {
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(getActivity());
            String userId = user.getId();
            addFriendRequest = new AddFriendRequest(token, userId);
            // pendingQuery gets the same path that onDataLoaded compares below.
            pendingQuery = "/users/friends";
            spiceManager.execute(addFriendRequest, this);
        } else if (item.equals(getString(R.string.action_user_item_remove_friend))) {
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(getActivity());
            String userId = user.getId();
            removeFriendRequest = new DeleteFriendRequest(token, userId);
            pendingQuery = "/users/friends/delete";
            spiceManager.execute(removeFriendRequest, this);
        } else if (item.equals(getString(R.string.action_user_item_block))) {
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(getActivity());
            String userId = user.getId();
            blockRequest = new BlockUserRequest(token, userId);
            pendingQuery = "/users/blocks";
            spiceManager.execute(blockRequest, this);
        } else if (item.equals(getString(R.string.action_user_item_cancel_block))) {
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(getActivity());
            String userId = user.getId();
            cancelBlockRequest = new UnblockUserRequest(token, userId);
            pendingQuery = "/users/blocks/delete";
            spiceManager.execute(cancelBlockRequest, this);
        }
    }

    protected final void showActionDialog(UserDb item) {
        user = item;
        List<String> itemList = new ArrayList();
        // A user with no id gets only the invite item; the friend and block items need the id for
        // their requests.
        if (TextUtils.isEmpty(item.getId())) {
            itemList.add(getString(R.string.action_user_item_invite));
        } else {
            if (friendable) {
                // isFriend is checked first. A friend gets the remove item, a user who is only a
                // reverse friend gets the add item, and anyone else gets no friend item.
                if (item.getRelationship(getActivity(), true).isFriend()) {
                    itemList.add(getString(R.string.action_user_item_remove_friend));
                } else if (item.getRelationship(getActivity(), true).isReverseFriend()) {
                    itemList.add(getString(R.string.action_user_item_add_friend));
                }
            }
            if (blockable) {
                if (item.getRelationship(getActivity(), true).isBlocked()) {
                    itemList.add(getString(R.string.action_user_item_cancel_block));
                } else {
                    itemList.add(getString(R.string.action_user_item_block));
                }
            }
        }
        // toArray fills the presized array, so the dialog items and actionItems keep one order for
        // onClick's index.
        actionItems = new String[itemList.size()];
        actionItems = itemList.toArray(actionItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(actionItems, this);
        builder.show();
    }

    /**
     * Called after each applied reply; UserSearchFragment uses it to rebind its rows.
     */
    public abstract void hideLoading();

    @Override
    public void onDataLoaded(String aQuery) {
        // A reply counts only while its request field is set and its path matches. Clearing the
        // field keeps a repeated reply from applying twice.
        if (addFriendRequest != null && aQuery.equals("/users/friends")) {
            addFriendRequest = null;
            // The friend branches pass 1 and the block branches pass 3. true adds the relation and
            // false removes it.
            SessionManager.updateRelationship(getActivity(), user.getId(), 1, true);
            hideLoading();
        } else if (removeFriendRequest != null && aQuery.equals("/users/friends/delete")) {
            removeFriendRequest = null;
            SessionManager.updateRelationship(getActivity(), user.getId(), 1, false);
            hideLoading();
        } else if (blockRequest != null && aQuery.equals("/users/blocks")) {
            blockRequest = null;
            SessionManager.updateRelationship(getActivity(), user.getId(), 3, true);
            hideLoading();
        } else if (cancelBlockRequest != null && aQuery.equals("/users/blocks/delete")) {
            cancelBlockRequest = null;
            SessionManager.updateRelationship(getActivity(), user.getId(), 3, false);
            hideLoading();
        }
    }

}
