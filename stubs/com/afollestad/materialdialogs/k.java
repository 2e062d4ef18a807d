package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stands in for material-dialogs' MaterialDialog.Builder (obfuscated k) as a framework
 * AlertDialog: title, content, a positive button that calls the callback and a negative button
 * that only closes.
 */
public class k {
    private final AlertDialog.Builder builder;
    private l callback;

    public k(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** title */
    public k a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** content */
    public k b(CharSequence content) {
        builder.setMessage(content);
        return this;
    }

    /** positiveText; a click reaches the callback set at any time before it */
    public k c(CharSequence text) {
        builder.setPositiveButton(text, (dialog, which) -> {
            if (callback != null) {
                callback.a();
            }
        });
        return this;
    }

    /** negativeText */
    public k d(CharSequence text) {
        builder.setNegativeButton(text, null);
        return this;
    }

    /** callback */
    public k a(l callback) {
        this.callback = callback;
        return this;
    }

    /** An option without arguments whose meaning is not known; it changes nothing. */
    public k e() {
        return this;
    }

    /** show */
    public AlertDialog f() {
        return builder.show();
    }
}
