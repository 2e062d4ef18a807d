package io.egg.now.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

/**
 * Uses the same setup as the other generated fragments in this package. It also binds the camera
 * views and registers a screen-on receiver once the view exists.
 */
public final class CameraFragment_ extends io.egg.now.ui.fragment.CameraFragment implements HasViews, OnViewChangedListener {

   private View rootView;
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The value returned here is handed back to replaceNotifier after super.onCreate, so the swap
      // lasts only for this call.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Loaded before super.onCreate so the animation already exists while the superclass runs
      // onCreate.
      this.focusAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.camera_foucs_anim_out);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View findViewById(int id) {
      // Returns null before onCreateView and after onDestroyView, since rootView is unset then.
      return rootView == null ? null : rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (rootView == null) {
         // attachToRoot is false because the fragment's container adds the returned view itself.
         rootView = inflater.inflate(R.layout.fragment_camera, container, false);
      }
      return rootView;
   }

   @Override
   public final void onDestroyView() {
      // Cleared first so lookups after this point return null rather than searching a destroyed
      // layout.
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super.onViewCreated, when rootView is set, so the lookups in onViewChanged can find their
      // views.
      injector.notifyViewChanged(this);
   }

   @Override
   public final void onViewChanged(HasViews source) {
      // cameraView must be found here, or the next two calls throw.
      cameraView = (io.egg.now.camera.CameraSurfaceView) source.findViewById(R.id.camera_surfaceView);
      focusView = (android.widget.ImageView) source.findViewById(R.id.camera_focus);
      cameraView.setSelfshot(selfShot);
      cameraView.setCameraFocusListener(this);
      // The receiver of an earlier view of this fragment goes first, so the one onDestroy
      // unregisters is the only one left.
      if (screenOnReceiver != null) {
         getActivity().unregisterReceiver(screenOnReceiver);
      }
      screenOnReceiver = new ScreenOnReceiver(this);
      android.content.IntentFilter filter = new android.content.IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_ON);
      // A new receiver is registered on the activity each time the view is created, in place of
      // the earlier one.
      getActivity().registerReceiver(screenOnReceiver, filter);
   }
}
