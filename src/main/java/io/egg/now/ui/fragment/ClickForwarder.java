/*
 * Opens the editor's input method through showInputMethod whenever the view it is set on is
 * clicked.
 */
package io.egg.now.ui.fragment;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
      final EditorFragment fragment;

      ClickForwarder(EditorFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public final void onClick(View v) {
         fragment.showInputMethod();
      }
   }
