/*
 * Publishes the editor's content when send is tapped. After a guard against empty replies it shows
 * a progress dialog and measures the text box and screen density. Mode 4 then builds a video meta
 * for the file at albumPath. Any other mode captures the editor root to a bitmap with the controls
 * hidden, caches it, and sends it as a new post or, when a payload is present, as a reply to that
 * payload's sender. A new post goes straight to receiverId when it is set, and to the receiver
 * picker when it is not.
 */
package io.egg.now.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import io.egg.now.api.MediaPublisher;
import io.egg.now.api.SessionManager;
import io.egg.now.model.Contact;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.model.Payload;
import io.egg.now.model.UserDb;
import io.egg.now.util.BitmapUtils;
import io.egg.now.util.DiskBitmapCache;
import io.egg.now.util.Navigator;
import io.egg.now.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class SendClickListener implements View.OnClickListener {
        final EditorFragment fragment;

        SendClickListener(EditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            // Blocks only an empty reply: empty text, mode not 4 and a payload present. A new post
            // with empty text passes, and the return comes before any dialog is shown.
            if (TextUtils.isEmpty(fragment.textInput.getText().toString()) && fragment.mode != 4 && fragment.payload != null) {
                ToastUtils.showToast(fragment.getActivity(), "你还没写回复呢");
                return;
            }
            // Every path past the guard reaches the dismiss at the end of this method.
            fragment.sendProgress = ProgressDialog.show(fragment.getActivity(), "", "");
            fragment.sendProgress.show();
            int[] location = new int[2];
            // The box centre in the parent's coordinates: x 40 and width 200 give round(40 +
            // 100.0) = 140.
            location[0] = Math.round(fragment.textInput.getX() + fragment.textInput.getWidth() / 2.0F);
            location[1] = Math.round(fragment.textInput.getY() + fragment.textInput.getHeight() / 2.0F);

            int boxWidth = fragment.textInput.getWidth();
            int boxHeight = fragment.textInput.getHeight();
            // The pixel box sizes travel in the meta together with this density factor.
            float scale = fragment.getActivity().getResources().getDisplayMetrics().density;
            String text = fragment.textInput.getText().toString();


            // Mode 4 sends the file at albumPath rather than a captured bitmap, with the source
            // fixed to camera.
            if (fragment.mode == 4) {
                NowMediaMeta meta = new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_VIDEO, 
                                                     "camera", 
                                                     text,
                                                     location, 
                                                     fragment.alignment, 
                                                     fragment.defaultFontSize, 
                                                     fragment.displayHeight,
                                                     fragment.displayWidth,
                                                     boxHeight,
                                                     boxWidth, 
                                                     scale,
                                                     fragment.font);
                // A non-empty receiverId publishes directly to that single id with an empty
                // contact list. Otherwise the receiver picker opens with the serialized meta.
                if (!TextUtils.isEmpty(fragment.receiverId)) {
                    // The list named senders holds a single UserDb that carries only receiverId.
                    ArrayList<UserDb> senders = new ArrayList<UserDb>();
                    UserDb sender = new UserDb();
                    sender.setId(fragment.receiverId);
                    senders.add(sender);
                    ArrayList<Contact> contacts = new ArrayList<Contact>();
                    fragment.mediaPublisher.publishFile(fragment.spiceManager, senders, contacts, fragment.albumPath, meta);
                    // The success message is stored in AppPrefs rather than shown here, and then
                    // the profile of receiverId opens.
                    io.egg.now.share.AppPrefs.setToastMessage(fragment.getActivity(), "发送成功");
                    Navigator.openOtherProfile(fragment.getActivity(), fragment.receiverId);
                } else {
                    // The picker gets the meta in its toString form, along with albumPath.
                    Navigator.openReceivers(fragment.getActivity(), meta.toString(), fragment.albumPath);
                }
            } else {
                // Controls are hidden before captureView, so they do not show in the captured
                // bitmap.
                fragment.colorButton.setVisibility(View.INVISIBLE);
                fragment.sendButton.setVisibility(View.INVISIBLE);
                fragment.closeButton.setVisibility(View.INVISIBLE);
                fragment.blurLayout.setVisibility(View.INVISIBLE);
                fragment.brightnessLayout.setVisibility(View.INVISIBLE);
                fragment.adjustButton.setVisibility(View.INVISIBLE);
                fragment.editTextButton.setVisibility(View.INVISIBLE);
                fragment.fontButton.setVisibility(View.INVISIBLE);

                // Captured after the hiding above; the same bitmap is cached under share_file and
                // published below.
                Bitmap bitmap = BitmapUtils.captureView(fragment.root);
                new DiskBitmapCache(fragment.getActivity()).put("share_file", bitmap);
                // Only some controls come back: colour only in mode 1, edit
                // otherwise, and send as updateSendButton decides. Both toolbars stay hidden.
                if (fragment.mode == 1) {
                    fragment.colorButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.adjustButton.setVisibility(View.VISIBLE);
                }
                fragment.hideLoading();
                fragment.updateSendButton();
                fragment.closeButton.setVisibility(View.VISIBLE);
                fragment.editTextButton.setVisibility(View.VISIBLE);
                fragment.fontButton.setVisibility(View.VISIBLE);

                String source = null;
                // The source follows the mode: 1 gives colour, 2 library, and 3 or any other value
                // camera, e.g. mode 0 gives camera. Mode 4 never reaches this switch.
                switch (fragment.mode) {
                    case 1:
                        source = Payload.MEDIA_SOURCE_COLOR;
                        break;
                    case 2:
                        source = Payload.MEDIA_SOURCE_LIBRARY;
                        break;
                    case 3:
                        source = Payload.MEDIA_SOURCE_CAMERA;
                        break;
                    default:
                        source = Payload.MEDIA_SOURCE_CAMERA;
                }
                // No payload means a new post with the mode-derived source. A payload means a
                // reply, which reuses the payload's own media source.
                if (fragment.payload == null) {
                    NowMediaMeta meta = new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_IMAGE, 
                                                         source, 
                                                         text,
                                                         location, 
                                                         fragment.alignment, 
                                                         fragment.defaultFontSize, 
                                                         fragment.displayHeight,
                                                         fragment.displayWidth,
                                                         boxHeight,boxWidth, 
                                                         scale, 
                                                         fragment.font);

                    if (!TextUtils.isEmpty(fragment.receiverId)) {
                        ArrayList<UserDb> senders = new ArrayList<UserDb>();
                        UserDb sender = new UserDb();
                        sender.setId(fragment.receiverId);
                        senders.add(sender);
                        ArrayList<Contact> contacts = new ArrayList<Contact>();
                        // Sends the captured bitmap directly to the one receiver, with an empty
                        // contact list.
                        fragment.mediaPublisher.publishWithUsers(fragment.spiceManager, senders, contacts, bitmap, meta);
                        io.egg.now.share.AppPrefs.setToastMessage(fragment.getActivity(), "发送成功");
                        Navigator.openOtherProfile(fragment.getActivity(), fragment.receiverId);
                    } else {
                        // Unlike mode 4, no path is passed; only the serialized meta reaches the
                        // picker.
                        Navigator.openReceivers(fragment.getActivity(), meta.toString(), null);
                    }
                } else {
                    NowMediaMeta meta = new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_IMAGE, 
                                                         fragment.payload.getMedia_source(),
                                                         text,
                                                         location, 
                                                         fragment.alignment, 
                                                         fragment.defaultFontSize, 
                                                         fragment.displayHeight,
                                                         fragment.displayWidth,
                                                         boxHeight, 
                                                         boxWidth, 
                                                         scale,
                                                         fragment.font);

                    MediaPublisher publisher = fragment.mediaPublisher;
                    // The payload must carry a sender, since its id is read with no null check.
                    String senderId = fragment.payload.getSender().getId();
                    List<String> senders = new ArrayList<String>();
                    senders.add(senderId);
                    // The reply goes to exactly one recipient, the payload's sender, and the id of
                    // the now it answers is passed along with it.
                    publisher.publishInBackground(fragment.spiceManager, senders, bitmap, meta, fragment.payloadId);

                    // Runs right after publishInBackground is called, and marks the sender as
                    // contacted by id.
                    SessionManager.markUserContacted(publisher.context, senderId);
                    io.egg.now.share.AppPrefs.setToastMessage(fragment.getActivity(), "回复已发送");
                    // finish only schedules the close, so the dismiss after this branch still
                    // runs.
                    fragment.getActivity().finish();
                }
            }
            // Closes the dialog on every path, including the reply path after finish.
            fragment.sendProgress.dismiss();
        }
    }
