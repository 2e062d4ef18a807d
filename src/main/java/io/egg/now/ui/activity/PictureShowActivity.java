/*
 * Full-screen viewer for one picture, loaded through Universal Image Loader from the "url" intent
 * extra, cached on disk, with the default medium avatar shown while it loads and for an empty URI.
 * A tap on the image goes to PictureShowCloseListener, and back finishes the activity with a fade
 * transition.
 */
package io.egg.now.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.egg.now.R;

public class PictureShowActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_show);
        imageView = (ImageView) findViewById(R.id.pic);
        
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.showImageForEmptyUri(R.drawable.default_avatar_medium);
        builder.showStubImage(R.drawable.default_avatar_medium);
        DisplayImageOptions options = builder.build();
        // A null or empty "url" extra falls back to the default avatar set by
        // showImageForEmptyUri.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"),  imageView
        		, options, null);
        imageView.setOnClickListener(new PictureShowCloseListener(this));
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        finish();
        // Called after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.abc_fade_out);
    }
}
