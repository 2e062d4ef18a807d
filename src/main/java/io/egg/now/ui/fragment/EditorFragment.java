/*
 * Hosts the editor screen where a picture or video gets text, font, colour, brightness and blur
 * controls before it is sent. onCreate copies the launch arguments into inherited fields and
 * registers the fragment with its own OnViewChangedNotifier; onViewCreated fires that notifier,
 * which calls onViewChanged with the fragment as the view host. onViewChanged binds every view,
 * attaches small listener classes that call back into the fragment's shared fields, then styles
 * the screen and loads content by the integer mode: 2 loads an album image, 3 shows a captured
 * bitmap or a reply to a stored now, and 4 plays a video.
 */
package io.egg.now.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import io.egg.now.NowApplication;
import io.egg.now.R;
import io.egg.now.api.BackgroundMediaPublisher;
import io.egg.now.api.RealmProvider;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.ui.activity.HomeActivity;
import io.egg.now.ui.view.PreviewImage;
import io.egg.now.util.KeyboardAdjuster;
import io.egg.now.util.Logger;
import io.egg.now.util.TextHelper;
import io.egg.now.util.ToastUtils;
import io.egg.now.util.VideoFiles;
import io.egg.now.util.ViewUtils;
import io.egg.now.widget.BlurVerticalSeekBar;
import io.egg.now.widget.BrightnessVerticalSeekBar;
import io.realm.Realm;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;
import java.io.IOException;

/**
 * The fragment is its own HasViews host, so every view lookup in onViewChanged goes through
 * rootView.
 */
public final class EditorFragment extends PhotoEditorFragment implements
        HasViews,
        OnViewChangedListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, findViewById returns
     * null instead of throwing.
     */
    private View rootView;

    /**
     * Collects the listeners registered while it is current in onCreate and calls them from
     * onViewCreated.
     */
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current during setup; the previous one is restored at the end.
        OnViewChangedNotifier previousPresenter = OnViewChangedNotifier.replaceNotifier(presenter);

        // Receive onViewChanged() once the views are available.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Colours, arguments and mediaPublisher are all set before super.onCreate runs.
        final Resources resources = getActivity().getResources();
        whiteColor = resources.getColor(R.color.white);
        blackColor = resources.getColor(R.color.black);

        Bundle arguments = getArguments();
        // Without arguments every field keeps its default, including mode and frameTime.
        if (arguments != null) {
            if (arguments.containsKey("mediaUrl")) {
                albumPath = arguments.getString("mediaUrl");
            }
            if (arguments.containsKey("time")) {
                frameTime = arguments.getInt("time");
            }
            if (arguments.containsKey("payloadId")) {
                payloadId = arguments.getString("payloadId");
            }
            if (arguments.containsKey("needEncode")) {
                // The flag is stored as a Serializable Boolean, so it is read back with
                // getSerializable and a cast rather than getBoolean.
                needEncode = (Boolean) arguments.getSerializable("needEncode");
            }
            if (arguments.containsKey("editorMode")) {
                mode = arguments.getInt("editorMode");
            }
            if(arguments.containsKey("mReceiverId")) {
                receiverId = arguments.getString("mReceiverId");
            }
        }
        // Each fragment gets its own publisher, created before super.onCreate.
        mediaPublisher = BackgroundMediaPublisher.newInstance(getActivity());
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made by other fragments out of this
        // one's presenter.
        OnViewChangedNotifier.replaceNotifier(previousPresenter);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a late lookup yields null
        // views rather than an exception.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The editor layout is inflated only when the superclass supplies no view of its own.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_editor, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so any lookup during teardown already sees no views.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as host, which is where all views are bound;
        // nothing is bound before this point.
        presenter.notifyViewChanged(this);
    }

    /**
     * Returns a fresh ComposeFragmentBuilder, not an EditorFragment instance.
     */
    public static ComposeFragmentBuilder newInstance() {
        return new ComposeFragmentBuilder();
    }

    /**
     * Binds views, attaches listeners, then applies mode-specific setup. bottomBar, root, canvas,
     * brightnessLayout, blurLayout, colorButton, adjustButton, textInput and captionInput are used
     * without null checks, so the layout must contain them.
     */
    @Override
    public void onViewChanged(HasViews host) {
        blurLayout = host.findViewById(R.id.editor_blur_seekbar_layout);
        fontIncreaseButton = (ImageView) host.findViewById(R.id.editor_font_add);
        root = host.findViewById(R.id.editor_root);
        scrollView = (ScrollView) host.findViewById(R.id.editor_main_scrollview);
        inputContainer = host.findViewById(R.id.line);

        videoView = (VideoView)host.findViewById(R.id.editor_video);

        blurSeekBar = (BlurVerticalSeekBar) host.findViewById(R.id.editor_blur_seekbar);
        previewImage = (PreviewImage) host.findViewById(R.id.editor_img_view);
        editTextButton = (ImageView) host.findViewById(R.id.editor_edit);
        bottomBar = (RelativeLayout) host.findViewById(R.id.keyboard_toolbar);
        fontButton = (ImageView) host.findViewById(R.id.editor_font_button);
        sendButton = (ImageView) host.findViewById(R.id.editor_done_button);
        closeKeyboardButton = (ImageView) host.findViewById(R.id.close_keyboard);
        colorButton = (ImageView) host.findViewById(R.id.editor_color_button);
        closeButton = (ImageView) host.findViewById(R.id.editor_delete_button);
        brightnessOverlay = (ImageView) host.findViewById(R.id.editor_img_lightness_mask);
        textInput = (EditText) host.findViewById(R.id.editor_express_wording);
        captionInput = (EditText) host.findViewById(R.id.editor_express_wording_toolbar);
        fontDecreaseButton = (ImageView) host.findViewById(R.id.editor_font_minus);
        brightnessSeekBar = (BrightnessVerticalSeekBar) host.findViewById(R.id.editor_brightness_seekbar);
        brightnessLayout = host.findViewById(R.id.editor_brightness_seekbar_layout);
        canvas = (RelativeLayout) host.findViewById(R.id.editor_stage);
        adjustButton = (ImageView) host.findViewById(R.id.editor_adjust_button);

        // Each optional view gets a listener only when present; each listener holds this fragment
        // and acts on its fields.
        if (fontButton != null) {
            fontButton.setOnClickListener(new io.egg.now.ui.fragment.FontToggleListener(this));
        }
        if (fontDecreaseButton != null) {
            fontDecreaseButton.setOnClickListener(new io.egg.now.ui.fragment.FontDecreaseListener(this));
        }
        if (previewImage != null) {
            previewImage.setOnClickListener(new io.egg.now.ui.fragment.PreviewClickListener(this));
            previewImage.setOnTouchListener(new io.egg.now.ui.fragment.TouchForwarder(this));
        }
        if (editTextButton != null) {
            editTextButton.setOnClickListener(new io.egg.now.ui.fragment.ClickForwarder(this));
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new io.egg.now.ui.fragment.SendClickListener(this));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new io.egg.now.ui.fragment.FinishClickListener(this));
        }
        if (colorButton != null) {
            colorButton.setOnClickListener(new io.egg.now.ui.fragment.ColorToggleListener(this));
        }
        if (adjustButton != null) {
            adjustButton.setOnClickListener(new ToolsToggleListener(this));
        }
        if (closeKeyboardButton != null) {
            closeKeyboardButton.setOnClickListener(new io.egg.now.ui.fragment.HideKeyboardListener(this));
        }
        if (fontIncreaseButton != null) {
            fontIncreaseButton.setOnClickListener(new FontIncreaseListener(this));
        }
        if (textInput != null) {
            textInput.setOnTouchListener(new io.egg.now.ui.fragment.EditTouchListener(this));
        }

        // The seek bars are looked up again as plain SeekBar to attach listeners; they are the
        // same views as blurSeekBar and brightnessSeekBar.
        SeekBar blur = (SeekBar) host.findViewById(R.id.editor_blur_seekbar);
        if (blur != null) {
            blur.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        }

        SeekBar brightness = (SeekBar) host.findViewById(R.id.editor_brightness_seekbar);
        if (brightness != null) {
            brightness.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        }

        Activity activity = getActivity();
        // The KeyboardAdjuster instance is not stored; only what its constructor does with the
        // activity is used.
        new KeyboardAdjuster(activity);
        // bottomBar is dereferenced without a null check, unlike the buttons above.
        bottomBar.setOnClickListener(new io.egg.now.ui.fragment.EditorClickListener(this));

        // The screen width and height, both in pixels.
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        displayHeight = getResources().getDisplayMetrics().heightPixels;
        // A square picture gets a square canvas; any other shape the full screen height.
        squareCanvasHeight = displayWidth;
        canvasHeight = displayHeight;
        int screenWidth = getActivity().getResources().getConfiguration().screenWidthDp;
        // A no-argument Handler binds to the looper of the thread running onViewChanged, so posted
        // work returns to that thread.
        handler = new Handler();

        // The filter is built from whatever filterIndex holds at binding time.
        textFilter = TextHelper.buildFilter(getActivity(), filterIndex);

        // Modes 3 and 4 differ only in background: 4 paints root and canvas black, 3 leaves the
        // canvas transparent; every mode sets the canvas to the full screen height.
        if (mode == 3 || mode == 4) {
            if(mode == 4) {
                root.setBackgroundColor(getResources().getColor(R.color.black));
                canvas.setBackgroundColor(getResources().getColor(R.color.black));
            }
            else {
                canvas.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            ViewUtils.setViewHeight(canvas, displayHeight);
        }
        else {
            ViewUtils.setViewHeight(canvas, displayHeight);

            root.setBackgroundColor(getResources().getColor(R.color.black));
        }

        // Both slider panels start hidden in every mode.
        brightnessLayout.setVisibility(View.GONE);
        blurLayout.setVisibility(View.GONE);

        // Mode 1 is the only one that shows the colour button, uses black text with no shadow
        // (all-zero shadow layer), watches caption text and calls hideLoading here.
        if(mode == 1) {
            colorButton.setVisibility(View.VISIBLE);
            adjustButton.setVisibility(View.GONE);

            textInput.setTextColor(getResources().getColor(R.color.black));
            textInput.setShadowLayer(0, 0, 0, 0);

            captionInput.setTextColor(getResources().getColor(R.color.black));
            captionInput.setShadowLayer(0, 0, 0, 0);
            textInput.setHint(getString(R.string.express_wording_hint));

            textInput.addTextChangedListener(new CaptionTextWatcher(this));
            super.hideLoading();
        }
        else if(mode == 4) {
            colorButton.setVisibility(View.GONE);
            adjustButton.setVisibility(View.GONE);
            textInput.setTextColor(getResources().getColor(R.color.white));
            captionInput.setTextColor(getResources().getColor(R.color.white));
            textInput.setHint("");
        }
        else {
            // Any other mode, 2 and 3 included, shows the adjust button and sizes both slider
            // panels to 80% of the screen width; a 1080 px screen gives 1080 * 8 / 10 = 864 px,
            // with the multiplication first so 8 / 10 does not truncate to 0.
            ViewUtils.setViewHeight(brightnessLayout, displayWidth * 8 / 10);
            ViewUtils.setViewHeight(blurLayout, displayWidth * 8 / 10);

            colorButton.setVisibility(View.GONE);
            adjustButton.setVisibility(View.VISIBLE);
            textInput.setTextColor(getResources().getColor(R.color.white));
            captionInput.setTextColor(getResources().getColor(R.color.white));
            textInput.setHint("");
        }

        // Both layout listeners are attached in every mode, after the styling above.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new io.egg.now.ui.fragment.KeyboardLayoutListener(this));
        textInput.addOnLayoutChangeListener(new io.egg.now.ui.fragment.InitialPositionListener(this));

        if (mode == 3) {
            if (payloadId == null) {
                // The captured bitmap is taken from the static field and the field is cleared, so
                // it is handed over once and not held by HomeActivity afterwards.
                albumBitmap = HomeActivity.capturedBitmap;
                HomeActivity.capturedBitmap = null;
                showCurrentImage();
            }
            else {
                // A reply: the now it answers is read from Realm by its payload id.
                Realm realm = RealmProvider.openRealm(getActivity());
                // When no Realm can be opened, payload stays null and the screen behaves as if the
                // now were no longer stored.
                if (realm == null) {
                    payload = null;
                }
                else {
                    payload = realm
                            .where(PayloadRealmObject.class)
                            .equalTo("id", payloadId).findFirst();
                }

                DisplayImageOptions.Builder request = new DisplayImageOptions.Builder();
                request.cacheOnDisk(true);
                // For a "Local" media source, or a now no longer stored, the options get no
                // payload id as extra; otherwise the id is set only when needEncode is true.
                if(payload == null || payload.getMedia_source().equals("Local")) {
                }
                else {
                    if(needEncode) {
                        request.extraForDownloader(payload.getId());
                    }
                }
                request.build();

                // A frameTime of -1 means the picture comes from NowApplication's cached bitmap,
                // which is cleared once taken.
                if (frameTime == -1) {
                    albumBitmap = NowApplication.cachedBitmap;
                    NowApplication.cachedBitmap = null;
                    showCurrentImage();
                    // A card whose picture has not arrived hands over no bitmap to blur.
                    if (albumBitmap != null) {
                        applyBlurBackground(albumBitmap);
                    }
                }
                else {
                    // Otherwise a video frame is extracted; when no video file is found, no image
                    // is shown and no blur is applied.
                    File file = VideoFiles.getVideoFile(getActivity(), albumPath);
                    if (file != null) {
                        MediaMetadataRetriever mediaDataRetriever = new MediaMetadataRetriever();
                        mediaDataRetriever.setDataSource(file.getAbsolutePath());
                        // frameTime is in milliseconds and getFrameAtTime takes microseconds: time
                        // 1500 becomes 1,500,000 µs, and OPTION_CLOSEST picks the frame nearest
                        // that time, not just a sync frame.
                        albumBitmap = mediaDataRetriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        try {
                            // release is wrapped because it can declare IOException; a failure is
                            // only logged and the frame is still shown.
                            mediaDataRetriever.release();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                        showCurrentImage();
                        applyBlurBackground(albumBitmap);
                    }
                }

                // A now no longer stored names no sender, and the editor sends as a new now.
                if (payload != null) {
                    String name;
                    // The nickname is preferred; TextUtils.isEmpty treats null and "" alike, so
                    // either falls back to the username.
                    name = payload.getSender().getNickname();
                    if (TextUtils.isEmpty(name)) {
                        name = payload.getSender().getUsername();
                    }
                    // Shows an info toast naming the sender being replied to.
                    ToastUtils.showInfoToast(getActivity(), "正在回复 " + name);
                }
                // The input-method task runs 200 ms later on this thread's looper, after the view
                // setup above has finished.
                new Handler().postDelayed(new io.egg.now.ui.fragment.ShowInputMethodTask(this), 200);
                // Replies swap the edit button's icon for the reply variant.
                editTextButton.setImageResource(R.drawable.tool_edit_reply);
            }
        }
        else if (mode == 2) {
            // Mode 2 loads its picture from albumPath.
            loadAlbumImage(albumPath);
        }
        else if (mode == 4) {
            // Mode 4 shows the video view, plays albumPath as a URI and attaches its prepared
            // listener after start().
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(albumPath));
            videoView.start();
            videoView.setOnPreparedListener(new LoopingPlayerListener(this));
        }
    }

}
