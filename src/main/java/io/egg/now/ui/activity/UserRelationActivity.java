/*
 * Relation actions for user screens. showUserMenu builds a dialog listing only the actions that
 * fit the user's stored relationship and the enabled flags. onClick maps the chosen label back to
 * an action. Each action stores its target in user, keeps its request in a field, records the path
 * and runs the request with this activity as the listener. handleResult matches the reply by path
 * and pending request, updates the stored relationship through SessionManager and calls
 * refreshRelationship, which subclasses can override.
 */
package io.egg.now.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import io.egg.now.R;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.UserDb;
import io.egg.now.model.Users;
import io.egg.now.request.AddFriendRequest;
import io.egg.now.request.BlockUserRequest;
import io.egg.now.request.DeleteFriendRequest;
import io.egg.now.request.UnblockUserRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that change a user's relation: add, remove, block and unblock. A change is
 * applied locally once the server confirms it, then the screen refreshes its relations.
 */
public abstract class UserRelationActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * The target of the latest menu or action call. It is replaced on every call, so a reply
     * always updates whichever user was set last.
     */
    private UserDb user;
    /**
     * Labels of the dialog now shown, indexed by the which value that onClick receives.
     */
    private String[] actionItems;

    private AddFriendRequest addFriendRequest;
    private BlockUserRequest blockRequest;
    private DeleteFriendRequest removeFriendRequest;
    private UnblockUserRequest cancelBlockRequest;

    /**
     * Which actions showUserMenu offers.
     */
    protected boolean blockEnabled = false;
    protected boolean friendEnabled = false;

    /**
     * Empty hook, called after each confirmed change.
     */
    protected void refreshRelationship() {
    }

    public final void showUserMenu(UserDb item) {
        user = item;
        List<String> itemList = new ArrayList<>();
        // A user with an empty id gets only the invite entry, and neither flag is consulted.
        if (TextUtils.isEmpty(item.getId())) {
            itemList.add(getString(R.string.action_user_item_invite));
        } else {
            if (friendEnabled) {
                // A friend gets the remove entry; failing that, a user for whom isReverseFriend
                // holds gets the add entry; anyone else gets no friend entry.
                if (item.getRelationship(this, true).isFriend()) {
                    itemList.add(getString(R.string.action_user_item_remove_friend));
                } else if (item.getRelationship(this, true).isReverseFriend()) {
                    itemList.add(getString(R.string.action_user_item_add_friend));
                }
            }
            if (blockEnabled) {
                if (item.getRelationship(this, true).isBlocked()) {
                    itemList.add(getString(R.string.action_user_item_cancel_block));
                } else {
                    itemList.add(getString(R.string.action_user_item_block));
                }
            }
        }
        actionItems = itemList.toArray(new String[itemList.size()]);
        // With both flags off and an id present, the list is empty and the dialog shows no items.
        new AlertDialog.Builder(this).setItems(actionItems, this).show();
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        String item = actionItems[which];
        // Items are matched by their label text, so the labels must differ. The invite label has
        // no branch, so picking it does nothing.
        if (item.equals(getString(R.string.action_user_item_add_friend))) {
            // Add is built inline here. The other three actions have public methods that can also
            // be called without the dialog.
            addFriendRequest = new AddFriendRequest(TokenStore.getToken(this), user.getId());
            pendingRequestPath = "/users/friends";
            spiceManager.execute(addFriendRequest, this);
        } else if (item.equals(getString(R.string.action_user_item_remove_friend))) {
            removeFriend(user);
        } else if (item.equals(getString(R.string.action_user_item_block))) {
            blockUser(user);
        } else if (item.equals(getString(R.string.action_user_item_cancel_block))) {
            unblockUser(user);
        }
    }

    public final void removeFriend(UserDb item) {
        user = item;
        removeFriendRequest = new DeleteFriendRequest(TokenStore.getToken(this), item.getId());
        pendingRequestPath = "/users/friends/delete";
        spiceManager.execute(removeFriendRequest, this);
    }

    public final void blockUser(UserDb item) {
        user = item;
        blockRequest = new BlockUserRequest(TokenStore.getToken(this), item.getId());
        pendingRequestPath = "/users/blocks";
        spiceManager.execute(blockRequest, this);
    }

    public final void unblockUser(UserDb item) {
        user = item;
        cancelBlockRequest = new UnblockUserRequest(TokenStore.getToken(this), item.getId());
        pendingRequestPath = "/users/blocks/delete";
        spiceManager.execute(cancelBlockRequest, this);
    }

    /**
     * Applies a confirmed change once: each request field is cleared when its reply arrives, so a
     * later reply on the same path (a list refresh) is left to the subclass; so is a user list on
     * the block path, which is the block list's refresh rather than a block's reply.
     */
    @Override
    public void handleResult(AbstractJsonObject result, String path) {
        // Example: after blockUser, a reply on /users/blocks that is a Users list is skipped as a
        // refresh, while a reply of any other type clears blockRequest and records 3 with true for
        // the user.
        if (addFriendRequest != null && path.equals("/users/friends")) {
            addFriendRequest = null;
            // Adding and removing a friend both pass 1 and differ only in the boolean; block and
            // unblock do the same with 3.
            SessionManager.updateRelationship(this, user.getId(), 1, true);
            refreshRelationship();
        } else if (removeFriendRequest != null && path.equals("/users/friends/delete")) {
            removeFriendRequest = null;
            SessionManager.updateRelationship(this, user.getId(), 1, false);
            refreshRelationship();
        } else if (blockRequest != null && path.equals("/users/blocks") && !(result instanceof Users)) {
            blockRequest = null;
            SessionManager.updateRelationship(this, user.getId(), 3, true);
            refreshRelationship();
        } else if (cancelBlockRequest != null && path.equals("/users/blocks/delete")) {
            cancelBlockRequest = null;
            SessionManager.updateRelationship(this, user.getId(), 3, false);
            refreshRelationship();
        }
    }
}
