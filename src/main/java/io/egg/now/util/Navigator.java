/*
 * Starts the app's screens from any Context through generated activity builders. Main, camera
 * guide and home are started as the root of a fresh task, so the back stack is cleared. The other
 * screens are pushed onto the current task with their arguments set as extras.
 */
package io.egg.now.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.egg.now.api.SessionManager;
import io.egg.now.ui.activity.AddFriendActivity_;
import io.egg.now.ui.activity.CameraGuideActivity_;
import io.egg.now.ui.activity.EditorActivity_;
import io.egg.now.ui.activity.HomeActivity_;
import io.egg.now.ui.activity.MainActivity_;
import io.egg.now.ui.activity.OtherProfileActivity_;
import io.egg.now.ui.activity.ReceiversActivity_;
import io.egg.now.ui.activity.UpdateUsernameActivity_;

public final class Navigator {

    /**
     * The session is cleared before home starts, so home never sees the old session.
     */
    public static void resetAndOpenHome(Context context) {
        SessionManager sessionManager = new SessionManager();

        sessionManager.clearSession(context);
        openHome(context);
    }

    public static void openOtherProfile(Context context, String userId) {
        OtherProfileActivity_.intentBuilder(context).userId(userId).start();
    }

    public static void openAddFriend(Context context) {
        AddFriendActivity_.createBuilder(context).start();
    }

    public static void openMain(Context context) {
        // Only the component is taken from the built intent. makeRestartActivityTask builds a new
        // intent that clears the task and starts that activity as its root, and addFlags copies
        // over the no-animation flag; extras on i are not carried over.
        Intent i = MainActivity_.intentBuilder(context).get();
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(android.support.v4.content.IntentCompat.makeRestartActivityTask(i.getComponent()).addFlags(i.getFlags()));
    }

    public static void openCameraGuide(Context context) {
        Intent i = CameraGuideActivity_.createBuilder(context).get();
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Same restart pattern as openMain, applied to the camera guide.
        context.startActivity(android.support.v4.content.IntentCompat.makeRestartActivityTask(i.getComponent()).addFlags(i.getFlags()));
    }

    public static void openHome(Context context) {
        Intent i = HomeActivity_.createBuilder(context).get();
        // Same restart as openMain, but no flags are copied from the built intent.
        context.startActivity(android.support.v4.content.IntentCompat.makeRestartActivityTask(i.getComponent()));
    }

    /**
     * Opens the editor in the given mode on the given media, without a transition animation.
     */
    public static void openEditor(Context context, int mode, String mediaUrl) {
        EditorActivity_.createBuilder(context).mode(mode).mediaUrl(mediaUrl).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
    }

    /**
     * Same as openEditor, sending straight to the receiver with the given id.
     */
    public static void openEditorWithArgs(Context context, int mode, String mediaUrl, String receiverId) {
        EditorActivity_.createBuilder(context).mReceiverId(receiverId).mode(mode).mediaUrl(mediaUrl).flags(Intent.FLAG_ACTIVITY_NO_ANIMATION).start();
    }

    /**
     * Passes the media meta JSON and the video path (null for a picture) to the receivers screen.
     */
    public static void openReceivers(Context context, String mediaMeta, String videoPath) {
        ReceiversActivity_.intentBuilder(context).setMediaMeta(mediaMeta).setVideoUri(videoPath).start();
    }

    public static void openUpdateUsername(Context context) {
        // NEW_TASK lets a context that is not an activity start this screen, and CLEAR_TOP
        // finishes the activities above an existing copy of it instead of stacking another.
        UpdateUsernameActivity_.intentBuilder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException exception) {
            // When no installed app handles the view intent, nothing opens and the exception is
            // only logged.
            Logger.logException(exception);
        }
    }
}
