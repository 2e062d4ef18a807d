/*
 * Editing screen for a captured photo or video before it is sent. A brightness overlay and a blur
 * slider change the preview image, and a caption field can be dragged over the canvas or tapped to
 * open the keyboard. Package-level listeners read and write many of these fields directly:
 * KeyboardLayoutListener swaps tools and caption input as the keyboard moves,
 * InitialPositionListener seeds the drag coordinates, and CaptionTextWatcher refreshes the send
 * button. In mode 4, the video position is saved with the instance state and resumed in onResume.
 */
package io.egg.now.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.enrique.stackblur.StackBlurManager;

import io.egg.now.R;
import io.egg.now.api.MediaPublisher;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.ui.view.PreviewImage;
import io.egg.now.util.DiskBitmapCache;
import io.egg.now.util.FontHolder;
import io.egg.now.util.Logger;
import io.egg.now.util.ViewUtils;
import io.egg.now.widget.BlurVerticalSeekBar;
import io.egg.now.widget.BrightnessVerticalSeekBar;

public class PhotoEditorFragment extends BaseSpiceFragment {

    /**
     * Read by KeyboardLayoutListener to decide whether the brightness and blur toolbars return
     * when the keyboard closes.
     */
    boolean toolsShown;

    ProgressDialog progressDialog, sendProgress;

    MediaPublisher mediaPublisher;

    FontHolder font;

    PayloadRealmObject payload;

    View root;
    ImageView closeButton, fontIncreaseButton, closeKeyboardButton, sendButton, colorButton, editTextButton, saveButton, fontDecreaseButton;

    RelativeLayout canvas, bottomBar;

    ScrollView scrollView;

    EditText captionInput;
    EditText textInput;
    View inputContainer;

    PreviewImage previewImage;
    ImageView brightnessOverlay;
    BrightnessVerticalSeekBar brightnessSeekBar;
    BlurVerticalSeekBar blurSeekBar;

    /**
     * Stays true from touch down until the finger moves past touchSlop; if it is still true on
     * release, the touch counts as a tap.
     */
    private boolean clickCandidate;
    /**
     * Movement of more than 10 pixels on either axis from the down point turns a tap into a drag.
     */
    private final float touchSlop = 10.0f;

    Handler handler;

    /**
     * keyboardHeight starts at -1 so that KeyboardLayoutListener's first comparison always
     * differs.
     */
    int keyboardHeight = -1, displayHeight, displayWidth, squareCanvasHeight, canvasHeight, currentStyle;

    /**
     * whiteColor and blackColor are the white and black of the resources; textColor is the text
     * colour the colour style picked.
     */
    int whiteColor, blackColor, textColor;

    ColorFilter textFilter;

    /**
     * albumBitmap is the image shown in the preview and the source that blurManager blurs.
     */
    Bitmap backgroundBitmap, albumBitmap;

    String payloadId, albumPath, mediaPath;
    /**
     * The "mReceiverId" argument: the one receiver a send goes to straight away.
     */
    String receiverId;
    View brightnessLayout, blurLayout;
    ImageView fontButton, adjustButton;

    /**
     * Mode 1 hides send while the text is empty and keeps the adjust button hidden; mode 4 saves
     * and restores the video position.
     */
    int mode;

    /**
     * blurManager blurs the preview for the blur slider; bitmapBlurManager blurs square images for
     * the root background.
     */
    private StackBlurManager blurManager, bitmapBlurManager;

    int filterIndex, fontIndex, frameTime = -1;

    Boolean needEncode;

    boolean seekBarTracking;

    /**
     * While true, onDragTouch ignores touches and returns false.
     */
    private boolean locked = false;

    private float touchDownX;
    private float touchDownY;
    private float touchDownRawX;
    private float touchDownRawY;
    private float initialViewY;
    private float initialViewX;
    /**
     * viewX and viewY hold the caption's first laid-out position; dragX and dragY follow the
     * latest drag.
     */
    float viewX, viewY, dragX, dragY;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The stored position is read only in mode 4, matching onSaveInstanceState, which
            // writes it only then.
            if (mode == 4) {
                savedPosition = savedInstanceState.getInt("position");
            }
        }

    }

    /**
     * Milliseconds from VideoView.getCurrentPosition; it stays 0 when nothing was saved, so
     * playback then resumes from the start.
     */
    private int savedPosition;

    VideoView videoView;

    final void updateSendButton() {
        if (mode == 1) {
            // For example, empty text sets GONE and "hi" sets VISIBLE; in other modes the button
            // is always visible.
            if (textInput.getText().toString().length() == 0) {
                sendButton.setVisibility(View.GONE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
            }

        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the loading dialog, if one was shown.
     */
    void hideLoading() {
        // Only progressDialog is dismissed here; sendProgress is left as it is.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void applyBlurBackground(Bitmap sentBitmap) {
        // Sides within 4 of each other count as square: 1080x1083 has a difference of 3 and is
        // square, 1080x1920 is not. A square image sets the canvas to squareCanvasHeight and uses
        // a radius-90 blur of itself as the root background; any other shape only sets the canvas
        // to canvasHeight.
        if (Math.abs(sentBitmap.getWidth() - sentBitmap.getHeight()) < 5) {
            ViewUtils.setViewHeight(canvas, squareCanvasHeight);
            bitmapBlurManager = new StackBlurManager(sentBitmap);
            // A failed blur is logged; the canvas height has already been applied by then.
            try {
                Bitmap bitmap = bitmapBlurManager.processNatively(90);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                root.setBackgroundDrawable(drawable);
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else {
            ViewUtils.setViewHeight(canvas, canvasHeight);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mode == 4) {
            // The position is captured and the video paused before it is stored; the field keeps
            // the same value for onResume.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
            outState.putInt("position", savedPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == 4) {
            videoView.seekTo(savedPosition);
            videoView.start();
        }

    }


    final void showCurrentImage() {
        // With no album bitmap nothing happens, not even the slider reset.
        if (albumBitmap != null) {
            previewImage.setImageBitmap(albumBitmap);
            // blurManager is rebuilt from the new bitmap so the blur slider works on the image now
            // shown.
            blurManager = new StackBlurManager(albumBitmap);


            // Passing null skips the cache read and only resets the overlay, the sliders and
            // albumPath.
            loadAlbumImage(null);
        }
    }

    final void loadAlbumImage(final String imagePath) {
        // A non-empty path only triggers the load; the bitmap itself always comes from the cache
        // key "album_file".
        if (!TextUtils.isEmpty(imagePath)) {
            DiskBitmapCache diskBitmapCache = new DiskBitmapCache(getActivity());
            albumBitmap = diskBitmapCache.get("album_file");
            previewImage.setImageBitmap(albumBitmap);

            blurManager = new StackBlurManager(albumBitmap);
        }
        brightnessOverlay.setVisibility(View.VISIBLE);
        // Brightness 100 maps to overlay alpha 0 and blur 0 means no blur, so the preview returns
        // to its unedited look.
        brightnessSeekBar.setProgress(100);
        blurSeekBar.setProgress(0);

        albumPath = null;
    }


    final void onSeekBarProgressChanged(final SeekBar seekBar, final int progress) {
        switch (seekBar.getId()) {
            case R.id.editor_brightness_seekbar:
                // Maps progress 0 to 100 onto alpha 127 down to 0 with integer division: 100 gives
                // 0, 50 gives 63, and 0 gives 127.
                int alpha = (100 - progress) * 127 / 100;
                brightnessOverlay.setAlpha(alpha);
                break;
            case R.id.editor_blur_seekbar:
                try {
                    // The slider progress is used as the blur radius. Any failure, including
                    // blurManager not yet being built, is logged and leaves the preview as it was.
                    Bitmap bitmap = blurManager.processNatively(progress);
                    previewImage.setImageBitmap(bitmap);
                } catch (Exception e) {
                    Logger.logException(e);
                }
        }


    }

    final void onSeekBarStopTracking(final SeekBar seekBar) {
        // Clears the tracking flag whichever slider was released.
        seekBarTracking = false;
        if (seekBar.getId() == blurSeekBar.getId()) {
            int seekBarProgress = blurSeekBar.getProgress();
        } else {
            int seekBarProgress = brightnessSeekBar.getProgress();
        }
    }

    final boolean onDragTouch(MotionEvent event) {
        if (!locked) {
            // ACTION_MASK strips the pointer index bits, so multi-touch variants match the base
            // actions.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Raw screen coordinates are kept for the drag offset because they do not
                    // shift as the view itself moves; the view-relative coordinates feed the slop
                    // check.
                    touchDownRawY = event.getRawY();
                    touchDownRawX = event.getRawX();
                    initialViewY = textInput.getY();
                    initialViewX = textInput.getX();
                    clickCandidate = true;

                    // Stops parent views from taking over the gesture while the caption is being
                    // dragged.
                    textInput.getParent().requestDisallowInterceptTouchEvent(true);

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    textInput.getParent().requestDisallowInterceptTouchEvent(false);

                    // A tap opens the keyboard and returns false; every other handled event
                    // returns true.
                    if (clickCandidate) {
                        showInputMethod();
                        return false;
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    float xDiff = Math.abs(touchDownX - event.getX());
                    float yDiff = Math.abs(touchDownY - event.getY());


                    // Once past the slop, the gesture stays a drag even if the finger comes back.
                    if (clickCandidate && ((xDiff > touchSlop) || (yDiff > touchSlop))) {
                        clickCandidate = false;
                    }

                    if (!locked && ((yDiff > touchSlop) || (xDiff > touchSlop))) {
                        // The new position is the start position plus the raw finger movement: a
                        // start x of 100, down rawX of 300 and current rawX of 340 give dragX 140.
                        dragX = (initialViewX + (event.getRawX() - touchDownRawX));
                        dragY = (initialViewY + (event.getRawY() - touchDownRawY));

                        textInput.setX(dragX);
                        textInput.setY(dragY);

                        textInput.requestLayout();
                    }

                    break;
            }

            return true;
        }

        // Returns false while locked, so the touch is not consumed.
        return false;
    }


    final void showInputMethod() {
        // The hint is cleared on the first tap so it does not show beside the typed text.
        if (!TextUtils.isEmpty(textInput.getHint().toString())) {
            textInput.setHint("");
        }
        textInput.requestFocus();
        // Puts the cursor after the last character.
        textInput.setSelection(textInput.length());

        InputMethodManager inputMethodManager = (InputMethodManager) textInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's current state rather than forcing it open.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    int defaultFontSize = 28, fontSizeIndex = 4;
    /**
     * fontSizes[4] is 28, the same as defaultFontSize, so fontSizeIndex 4 points at the default
     * size.
     */
    final int[] fontSizes = new int[]{20, 21, 22, 24, 28, 34, 44, 61, 89};
    String alignment = "center";
    private boolean enabled = true;


    @Override
    public final void onDataLoaded(String actionName) {

    }
}
