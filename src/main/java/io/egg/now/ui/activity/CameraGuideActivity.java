package io.egg.now.ui.activity;

/**
 * First-run guide to the camera screen. CameraGuideActivity_ binds its done button and clears
 * AppPrefs' camera-guide flag.
 */
public class CameraGuideActivity extends BaseActivity {
}
