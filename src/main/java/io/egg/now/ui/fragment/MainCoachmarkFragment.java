/*
 * Gives SilentFragment the fragment_main_coachmark layout and adds no behaviour of its own. For
 * the span of super.onCreate it swaps in its own notifier, and it inflates the layout when the
 * superclass returns no view. It keeps that root so findViewById can search it until onDestroyView
 * clears it. onViewCreated then fires the notifier.
 */
package io.egg.now.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class MainCoachmarkFragment extends SilentFragment implements HasViews {

   private View rootView;
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Restores the previous value after super.onCreate. Unlike its siblings, it never passes
      // itself in, because it does not implement OnViewChangedListener.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View findViewById(int id) {
      // Returns null before onCreateView and after onDestroyView, when no root is held.
      return rootView == null ? null : rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_main_coachmark, container, false);
      }
      return rootView;
   }

   @Override
   public final void onDestroyView() {
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      injector.notifyViewChanged(this);
   }

   /**
    * Returns a new builder on every call; the type it builds is SilentFragment.
    */
   public static MainCoachmarkFragmentBuilder builder() {
      return new MainCoachmarkFragmentBuilder();
   }
}
