/*
 * Acts on the choice in the avatar source dialog that UserSettingsFragment shows. Item 0 starts
 * the camera with its output file; any other item hands over to the gallery picker.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import io.egg.now.util.BitmapUtils;
import io.egg.now.util.FileUtils;

final class AvatarSourceClickListener implements DialogInterface.OnClickListener {

    private final UserSettingsFragment fragment;

    AvatarSourceClickListener(UserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int aI) {
        if (aI == 0) {
            Intent takePic = new Intent("android.media.action.IMAGE_CAPTURE");
            takePic.putExtra("camerasensortype", 2);
            takePic.putExtra("autofocus", true);
            takePic.putExtra("fullScreen", false);
            takePic.putExtra("showActionIcons", false);
            String filename = FileUtils.generateFileName();
            // The name is saved before the camera starts so that the request-1 result can rebuild
            // the same path; commit writes it at once.
            fragment.getActivity().getSharedPreferences("SAILFISH_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("SHARED_CAMERA_EXTRA_OUTPUT", filename).commit();
            takePic.putExtra("output", Uri.fromFile(new File(FileUtils.cameraDir, filename)));
            // Request code 1 is the code that AvatarPickerFragment treats as a camera result.
            fragment.startActivityForResult(takePic, 1);
            dialogInterface.dismiss();
        } else {
            BitmapUtils.pickFromGallery(fragment.getActivity());
        }

    }
}
