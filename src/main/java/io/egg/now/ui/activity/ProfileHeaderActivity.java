package io.egg.now.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.b.e_2;
import com.e.a.b.f_2;

import io.egg.now.R;
import io.egg.now.util.ViewUtils;

/**
 * Base for profile screens. Subclasses fill the text fields and avatarUrl in loadData, and
 * onResume binds them to the views.
 */
public abstract class ProfileHeaderActivity extends UserRelationActivity {
   protected String bio;
   protected String avatarUrl;
   protected String userId;
   protected ImageView avatarView;
   protected Toolbar toolbar2;
   protected TextView titleView;
   protected TextView nameView;
   protected TextView bioView;
   protected String username;
   protected String title;

   @Override
   protected void onResume() {
      super.onResume();
      // Must run before the setText calls, which read the fields it loads.
      this.loadData();
      this.titleView.setText(this.title);
      this.nameView.setText("用户名：" + this.username);
      this.bioView.setText(this.bio);
      this.bioView.setTextColor(Color.parseColor("#363636"));
      this.loadAvatar();
   }

   protected final void loadAvatar() {
      int radius = ViewUtils.dpToPx(this, this.getResources().getDimensionPixelOffset(R.dimen.avatar_medium));
      e_2 optionsBuilder = new e_2();
      optionsBuilder.i = true;
      optionsBuilder.b = R.drawable.default_avatar_medium;
      optionsBuilder.c = R.drawable.default_avatar_medium;
      optionsBuilder.q = new com.e.a.b.c.b_2(radius);
      com.e.a.b.d_2 options = optionsBuilder.a();
      // AvatarLoadListener builds the toolbar cover once the avatar image arrives.
      f_2.a().a(this.avatarUrl, this.avatarView, options, new AvatarLoadListener(this));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The toolbar home button closes the screen. Other items go to the superclass.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * Profile headers do nothing on a relationship refresh.
    */
   @Override
   protected final void refreshRelationship() {
   }

   /**
    * Called on every resume. It must set title, username, bio and avatarUrl before they are shown.
    */
   protected abstract void loadData();
}
