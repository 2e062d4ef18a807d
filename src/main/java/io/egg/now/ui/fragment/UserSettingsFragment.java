/*
 * Settings screen for the signed-in user, built from the pref_general resource. onCreate loads the
 * stored user, fills the profile rows and starts the avatar load. onStart starts spiceManager and
 * fetches the sender filter, and onStop asks it to stop. Clicks open the avatar source dialog, the
 * block list, links or dialogs. Value changes send a nickname or filter update to the server, or
 * switch the test-server flag. Callbacks in this package read its package-private fields
 * avatarPref, sentMePref and spiceManager.
 */
package io.egg.now.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.octo.android.robospice.SpiceManager;

import io.egg.now.R;
import io.egg.now.api.SessionManager;
import io.egg.now.api.SettingsRefreshCallback;
import io.egg.now.api.SettingsRequest;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UserRequest;
import io.egg.now.model.User;
import io.egg.now.request.UpdateSettingsRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.ui.activity.BlockActivity_;
import io.egg.now.util.Navigator;

public class UserSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Asked to refresh after sign-out and after the test-server flag changes; it may be null.
     */
    public Refreshable settingsListener;

    private EditTextPreference nickNamePref;
    /**
     * Package-private so AvatarLoadCallback can set its icon.
     */
    Preference avatarPref;
    private Preference userNamePref;
    private Preference phonePref;
    /**
     * Written by SenderFilterCallback when the fetched settings arrive.
     */
    ListPreference sentMePref;
    private Preference blockPref;
    private Preference signOutPref;
    private Preference agreementPref;
    private Preference weiboPref;
    private Preference wechatPref;
    private Preference versionPref;

    private CheckBoxPreference testServerPref;
    private DisplayImageOptions avatarOptions;
    private User user;

    /**
     * Started in onStart and asked to stop in onStop, so requests belong between those calls.
     */
    SpiceManager spiceManager = new SpiceManager(NowSpiceService.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because findPreference below finds nothing until the preferences are
        // inflated.
        addPreferencesFromResource(R.xml.pref_general);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Avatars are cached on disk; a null URL or a failed load falls back to the default medium
        // avatar.
        builder.cacheOnDisk(true);
        builder.showImageForEmptyUri(R.drawable.default_avatar_medium);

        builder.showImageOnFail(R.drawable.default_avatar_medium);

        builder.displayer(new SimpleBitmapDisplayer());
        avatarOptions = builder.build();

        SessionManager sessionManager = new SessionManager();
        // The stored user must exist, since its fields are read below with no null check.
        user = sessionManager.loadCurrentUser(getActivity());

        // Started before avatarPref is assigned; AvatarLoadCallback checks for a null preference.
        loadAvatar(user.getAvatarUrl());

        avatarPref = findPreference(getString(R.string.pref_key_user_avatar));
        avatarPref.setOnPreferenceClickListener(this);

        nickNamePref = (EditTextPreference) findPreference(getString(R.string.pref_key_nick_name));
        nickNamePref.setSummary(user.getNickname());
        nickNamePref.setText(user.getNickname());

        nickNamePref.setOnPreferenceChangeListener(this);

        userNamePref = findPreference(getString(R.string.pref_key_user_name));
        userNamePref.setSummary(user.getUsername());

        phonePref = findPreference(getString(R.string.pref_key_phone));
        phonePref.setSummary(user.getPhone());

        sentMePref = (ListPreference) findPreference(getString(R.string.pref_key_sent_me));

        // Shows the stored choice until SenderFilterCallback replaces it with the server's value.
        sentMePref.setSummary(sentMePref.getEntry());
        sentMePref.setOnPreferenceChangeListener(this);


        blockPref = findPreference(getString(R.string.pref_key_block));
        blockPref.setOnPreferenceClickListener(this);

        signOutPref = findPreference(getString(R.string.pref_key_sign_out));
        signOutPref.setOnPreferenceClickListener(this);

        agreementPref = findPreference(getString(R.string.pref_key_user_agreement));
        agreementPref.setOnPreferenceClickListener(this);

        weiboPref = findPreference(getString(R.string.pref_key_follow_weibo));
        weiboPref.setOnPreferenceClickListener(this);

        wechatPref = findPreference(getString(R.string.pref_key_follow_wechat));
        wechatPref.setOnPreferenceClickListener(this);

        versionPref = findPreference(getString(R.string.pref_key_version));
        versionPref.setSummary("1.2.2");

        testServerPref = (CheckBoxPreference) findPreference(getString(R.string.pref_key_test_server));
        testServerPref.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    final void loadAvatar(String avatarUrl) {
        // A NonViewAware target of avatar_medium square size, cropped, lets the loader decode
        // without a view; AvatarLoadCallback places the result.
        int size = getActivity().getResources().getDimensionPixelOffset(R.dimen.avatar_medium);
        ImageLoader.getInstance().displayImage(avatarUrl,
                new NonViewAware(avatarUrl, new ImageSize(size, size), ViewScaleType.CROP),
                avatarOptions, new AvatarLoadCallback(this));
    }


    @Override
    public void onStart() {
        // Started before the settings fetch below, which runs on this manager.
        spiceManager.start(getActivity());
        super.onStart();
        SettingsRequest settingsRequest = new SettingsRequest(getActivity(),spiceManager);
        settingsRequest.setCallback(new SenderFilterCallback(this));
        settingsRequest.fetchSettings();
    }

    @Override
    public void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (avatarPref != null && preference == avatarPref) {
            // Order matters: AvatarSourceClickListener treats index 0 as the camera and any other
            // index as the gallery.
            CharSequence[] items = {getString(R.string.user_choose_from_camera), getString(R.string.user_choose_from_sdcard)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(items, new AvatarSourceClickListener(this));
            builder.show();
            return true;
        } else if (blockPref != null && preference == blockPref) {
            BlockActivity_.createBuilder(getActivity()).start();
            return true;
        } else if (agreementPref != null && preference == agreementPref) {
            String url = "http://service.example/terms-and-privacy";
            Navigator.openUrl(getActivity(),url);
            return true;
        } else if (weiboPref != null && preference == weiboPref) {
            String url = "http://weibo.com/u/1000000000";
            Navigator.openUrl(getActivity(),url);
            return true;
        } else if (wechatPref != null && preference == wechatPref) {
            final String title = "在微信搜索「Now 应用」关注我们";

            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                    .title(title)
                    .positiveText("确认")
                    .show();
            return true;
        } else if (signOutPref != null && preference == signOutPref) {
            // Sign-out runs only from the dialog's positive button, through LogoutDialogCallback.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                    .title("确定要退出吗？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .callback(new LogoutDialogCallback(this))

                    .show();
            return true;
        }

        // Returning false leaves any other preference to its default click handling.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        if (nickNamePref != null && nickNamePref == preference) {
            final String nickName = newValue.toString();

            // A blank or all-space name is refused by returning false, so the preference keeps its
            // old value. Otherwise the summary and text change at once, before the server replies.
            if (!TextUtils.isEmpty(newValue.toString().trim())) {

                UserRequest userRequest = new UserRequest(getActivity(),spiceManager);
                // SettingsUserRefreshCallback fetches the user again once the update finishes.
                userRequest.setCallback(new SettingsUserRefreshCallback(this));
                userRequest.updateProfile(nickName);
                nickNamePref.setSummary(nickName);
                nickNamePref.setText(nickName);
            } else {
                return false;
            }

            return true;

        } else if (sentMePref != null && sentMePref == preference ) {

            final String filter = newValue.toString();
            SettingsRequest settingsRequest = new SettingsRequest(getActivity(),spiceManager);
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(settingsRequest.context);
            UpdateSettingsRequest updateSettingsRequest = new UpdateSettingsRequest(token, filter);
            // The update is sent, and the row changes without waiting; SettingsRefreshCallback
            // handles the reply.
            settingsRequest.client.execute(updateSettingsRequest, new SettingsRefreshCallback(settingsRequest, settingsRequest.context));
            // setValue comes before getEntry because getEntry returns the label of the current
            // value. The preference would store the new value only after this method returns true.
            sentMePref.setValue(filter);


            sentMePref.setSummary(sentMePref.getEntry());
            return true;
        } else if (testServerPref != null && testServerPref == preference) {
            // The flag is saved under the preference's own key with apply, then the listener
            // refreshes; returning true lets the checkbox show the new state.
            Boolean value = (Boolean)newValue;
            Context context = getActivity();
            boolean useTestServer = value;
            String key = context.getString(R.string.pref_key_test_server);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, useTestServer).apply();
            if (settingsListener != null) {
                settingsListener.refresh();
            }
            return true;
        }
        // Any other preference has its change refused.
        return false;
    }
}
