/*
 * Hosts the editor screen. On a fresh start it packs the receiver, media URL, mode, payload,
 * encode flag and time fields into an argument bundle. It then adds an EditorFragment with that
 * bundle to the editor container. On recreation no fragment is added here.
 */
package io.egg.now.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import io.egg.now.R;
import io.egg.now.ui.fragment.ComposeFragmentBuilder;
import io.egg.now.ui.fragment.EditorFragment;
import io.egg.now.ui.fragment.PhotoEditorFragment;

public class EditorActivity extends Activity {
   String receiverId;
   String payloadId;
   String mediaUrl;
   int editorMode;
   Boolean needEncode;
   private PhotoEditorFragment fragment;
   /**
    * -1 is the default when no time is given, and it is passed to the fragment unchanged.
    */
   int time = -1;

   public EditorActivity() {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Adding only when there is no saved state keeps a second fragment from being stacked on the
      // one the fragment manager restores.
      if(savedInstanceState == null) {
         // Only the builder's args bundle is used, and the fragment itself is created directly
         // below.
         ComposeFragmentBuilder builder = EditorFragment.newInstance();
         builder.args.putString("mReceiverId", this.receiverId);
         builder.args.putString("mediaUrl", this.mediaUrl);
         builder.args.putInt("editorMode", this.editorMode);
         builder.args.putString("payloadId", this.payloadId);
         builder.args.putSerializable("needEncode", this.needEncode);
         builder.args.putInt("time", this.time);
         EditorFragment editorFragment = new EditorFragment();
         editorFragment.setArguments(builder.args);
         this.fragment = editorFragment;
         this.getFragmentManager().beginTransaction().add(R.id.editor_container, this.fragment).commit();
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Zero for both animations makes the screen close with no transition.
      this.overridePendingTransition(0, 0);
   }
}
