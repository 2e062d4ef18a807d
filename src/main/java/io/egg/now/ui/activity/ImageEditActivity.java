/*
 * Holds the state for an image-editing screen: crop, rotate and preview views, the source image's
 * Uri and path, and the decoded bitmap that ImageLoadRunnable fills in.
 */
package io.egg.now.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;

public class ImageEditActivity extends BaseActivity {
    ImageView cropView;
    Button confirmButton;
    ImageView previewView;
    ImageView rotateView;
    ImageView imageView;
    uk.co.senab.photoview.PhotoViewAttacher cropHelper;
    Uri imageUri;
    Bitmap bitmap;
    String imagePath;

}
