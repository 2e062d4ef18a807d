/*
 * Static helpers that read and write app flags and strings in the default SharedPreferences, each
 * looking up its key from a string resource on every call. Missing values default to an empty
 * string, to false, or to true for the camera guide. Toast messages are saved with commit, which
 * writes synchronously on the calling thread; the boolean flags use apply, which writes
 * asynchronously.
 */
package io.egg.now.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.egg.now.R;

public final class AppPrefs {

    /**
     * Returns an empty string when no country code has been stored.
     */
    public static String getCountryCode(final Context context) {
        String key = context.getString(R.string.pref_key_country_code);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, "");
    }

    /**
     * Empty when unset, so callers can treat an empty string as no pending message.
     */
    public static String getToastMessage(final Context context) {
        String key = context.getString(R.string.pref_key_toast_message);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, "");
    }

    /**
     * commit blocks until written, unlike the apply calls below; its result is ignored.
     */
    public static void setToastMessage(final Context context, final String msg) {
        String key = context.getString(R.string.pref_key_toast_message);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(key, msg).commit();
    }

    public static boolean isMainCoachmarkShown(final Context context) {
        String key = context.getString(R.string.pref_key_main_coachmark);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, false);
    }

    /**
     * Only ever writes true; resetMainCoachmark is the way to clear the flag.
     */
    public static void setMainCoachmarkShown(final Context context) {
        final String key = context.getString(R.string.pref_key_main_coachmark);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, true).apply();
    }

    public static void resetMainCoachmark(final Context context) {
        final String key = context.getString(R.string.pref_key_main_coachmark);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, false).apply();
    }

    public static boolean shouldShowCameraGuide(final Context context) {
        final String key = context.getString(R.string.pref_key_camera_guide);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // True until the guide has been shown, so a fresh install sees it.
        return sp.getBoolean(key, true);
    }

    /**
     * Passing false stops shouldShowCameraGuide returning its default of true.
     */
    public static void setShowCameraGuide(final Context context, final boolean show) {
        final String key = context.getString(R.string.pref_key_camera_guide);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, show).apply();
    }

    /**
     * False until setUploadedContact(true) has been called.
     */
    public static boolean isUploadedContact(final Context context) {
        final String key = context.getString(R.string.pref_key_uploaded_contact);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, false);
    }

    public static void setUploadedContact(final Context context, final boolean isUploaded) {
        final String key = context.getString(R.string.pref_key_uploaded_contact);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, isUploaded).apply();
    }

}
