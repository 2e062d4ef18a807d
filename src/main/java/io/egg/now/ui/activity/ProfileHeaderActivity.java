/*
 * Base for profile screens with a header. On each resume the subclass's loadData runs first, then
 * the title, username and bio texts are set and the avatar is loaded. The avatar listener then
 * builds the toolbar's blurred cover. Relationship refreshes do nothing on these screens.
 */
package io.egg.now.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.egg.now.R;

public abstract class ProfileHeaderActivity extends UserRelationActivity {
   protected String bio;
   protected String avatarUrl;
   protected String userId;
   protected ImageView avatarView;
   protected Toolbar profileToolbar;
   protected TextView titleView;
   protected TextView nameView;
   protected TextView bioView;
   protected String username;
   protected String title;

   @Override
   protected void onResume() {
      super.onResume();
      // loadData runs before the fields below are read, so any values it sets appear on this same
      // resume.
      this.loadData();
      this.titleView.setText(this.title);
      this.nameView.setText("用户名：" + this.username);
      this.bioView.setText(this.bio);
      this.bioView.setTextColor(Color.parseColor("#363636"));
      this.loadAvatar();
   }

   protected final void loadAvatar() {
      // The avatar's medium size is used as the corner radius of the rounded display.
      int radius = this.getResources().getDimensionPixelOffset(R.dimen.avatar_medium);
      DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
      optionsBuilder.cacheOnDisk(true);
      // An empty URL and a failed load both show the default medium avatar.
      optionsBuilder.showImageForEmptyUri(R.drawable.default_avatar_medium);
      optionsBuilder.showImageOnFail(R.drawable.default_avatar_medium);
      optionsBuilder.displayer(new RoundedBitmapDisplayer(radius));
      DisplayImageOptions options = optionsBuilder.build();
      // Each call gets a new listener tied to this activity, which later sets the toolbar's cover.
      ImageLoader.getInstance().displayImage(this.avatarUrl, this.avatarView, options, new AvatarLoadListener(this));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The home (up) button closes the screen.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   protected final void refreshRelationship() {
   }

   protected abstract void loadData();
}
