/*
 * Handles the activity results of choosing a new avatar, on top of the settings screen it extends.
 * A camera shot (request 1) or a gallery pick (Crop.REQUEST_PICK) goes to the android-crop library
 * as a square crop into the cache file "cropped". Request 5 instead launches the system crop
 * intent under request 6. The crop result is decoded and handed to AvatarUploader, whose callback
 * updates the stored user. The rest wires the AndroidAnnotations notifier, so views registered in
 * onCreate are bound once onViewCreated runs.
 */
package io.egg.now.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import io.egg.now.api.AvatarUploader;
import io.egg.now.util.FileUtils;
import io.egg.now.util.Logger;

public final class AvatarPickerFragment extends UserSettingsFragment implements HasViews {
    /**
     * Collects the view listeners registered during onCreate and notifies them once the view
     * exists.
     */
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
    private View rootView;

    @Override public final void onCreate(Bundle savedInstanceState) {
        // This notifier is installed around super.onCreate so that listeners registered there
        // attach to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(presenter);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override public final View findViewById(int viewId) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null
        // instead of failing.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override public final void onDestroyView() {
        // Dropped so the destroyed view is no longer held or searched.
        rootView = null;
        super.onDestroyView();
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The registered listeners are told only here, after the view exists, so their
        // findViewById lookups can succeed.
        presenter.notifyViewChanged(this);
    }

    public static AvatarPickerFragmentBuilder newBuilder() {
        return new AvatarPickerFragmentBuilder();
    }

    /**
     * Crop.REQUEST_CROP and Crop.REQUEST_PICK are the android-crop request codes for crop and pick.
     */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first, then this switch on the request code; each case
        // ignores a result it cannot use.
        super.onActivityResult(requestCode, resultCode, data);
        File sourceFile;
        Bitmap bitmap;
        switch (requestCode) {
            case 1: {
                // A cancelled camera wrote no file.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Reads back the file name AvatarSourceClickListener stored before starting the
                // camera; this code does not take the path from the result intent.
                String sdcardTempFile = getActivity().getSharedPreferences("SAILFISH_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("SHARED_CAMERA_EXTRA_OUTPUT", "");
                sourceFile = new File(FileUtils.cameraDir, sdcardTempFile);
                Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
                // The photo is cropped square into the fixed cache file "cropped", the same target
                // the gallery path uses.
                new Crop(Uri.fromFile(sourceFile)).output(destination).asSquare().start(getActivity());
                break;
            }
            case 5:
                // Skipped when the activity is finishing, the pick was cancelled or no intent came
                // back.
                if (!getActivity().isFinishing() && resultCode == Activity.RESULT_OK && data != null) {
                    Uri sourceUri = data.getData();
                    String fileName = FileUtils.generateFileName();
                    // The generated name is saved because case 6 rebuilds the output path from it.
                    // commit writes it synchronously, before the crop starts.
                    getActivity().getSharedPreferences("PIC_ZOOM_OUTPUT_DB", Context.MODE_PRIVATE).edit().putString("PIC_ZOOM_OUTPUT_FILE_KEY2", fileName).commit();
                    // The output is a square as wide as the screen; on a 1080-pixel-wide display
                    // that is 1080x1080.
                    int dimension = getResources().getDisplayMetrics().widthPixels;
                    Uri destination = Uri.fromFile(new File(FileUtils.cropDir, fileName));
                    // Extras for the system crop: a 1:1 aspect, scaled, written as JPEG to the
                    // destination file rather than returned in the intent.
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(sourceUri, "image/*");
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    cropIntent.putExtra("outputX", dimension);
                    cropIntent.putExtra("outputY", dimension);
                    cropIntent.putExtra("scale", true);
                    cropIntent.putExtra("return-data", false);
                    cropIntent.putExtra("output", destination);
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    cropIntent.putExtra("noFaceDetection", true);
                    try {
                        // Request 6 brings the result back to case 6. On a device with no crop
                        // activity the call throws, and the exception is only logged.
                        startActivityForResult(cropIntent, 6);
                    } catch (Exception aIE) {
                        Logger.logException(aIE);
                    }
                }
                break;
            case 6:
                // The system crop wrote the file named above; it is uploaded as a 6709 result is.
                data = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.cropDir, getActivity().getSharedPreferences("PIC_ZOOM_OUTPUT_DB", Context.MODE_PRIVATE).getString("PIC_ZOOM_OUTPUT_FILE_KEY2", ""))));
            // There is no break above, so case 6 falls into this case with data rebuilt to carry
            // the cropped file's URI.
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // Crop.getOutput reads the output URI from the intent's
                    // MediaStore.EXTRA_OUTPUT extra.
                    Uri uri = Crop.getOutput(data);
                    bitmap = null;
                    try {
                        // Decoded at full size. A read failure is logged and leaves bitmap null,
                        // which skips the upload.
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    } catch (IOException aE) {
                        Logger.logException(aE);
                    }
                    if (bitmap != null) {
                        // The upload runs on the inherited spiceManager; AvatarUploadCallback
                        // stores the returned URL and reloads the icon.
                        AvatarUploader avatarUploader = new AvatarUploader(getActivity(), spiceManager);
                        avatarUploader.setCallback(new AvatarUploadCallback(this));
                        avatarUploader.uploadAvatar(bitmap);
                    }
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A picked gallery image goes to the same square crop into the cache file
                    // "cropped".
                    sourceFile = new File(getActivity().getCacheDir(), "cropped");
                    Uri destination = Uri.fromFile(sourceFile);
                    new Crop(data.getData()).output(destination).asSquare().start(getActivity());
                }
                break;
            default:
                break;
        }
    }

}
