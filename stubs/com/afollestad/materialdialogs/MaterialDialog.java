/*
 * Builder fills a framework AlertDialog.Builder as each option is set, and show builds and shows
 * it, returning that AlertDialog where the library returns a MaterialDialog.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stands in for material-dialogs' MaterialDialog, whose Builder here makes a framework AlertDialog:
 * title, content, a positive button that calls the callback and a negative button that only
 * closes.
 */
public class MaterialDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private ButtonCallback callback;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        /** A click reaches the callback set at any time before it. */
        public Builder positiveText(CharSequence text) {
            builder.setPositiveButton(text, (dialog, which) -> {
                if (callback != null) {
                    callback.onPositive();
                }
            });
            return this;
        }

        public Builder negativeText(CharSequence text) {
            builder.setNegativeButton(text, null);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /** An option without arguments that some callers set; the stand-in ignores it. */
        public Builder e() {
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }

    /** The button callback; the library passes the dialog to onPositive, the callers here take none. */
    public abstract static class ButtonCallback {
        public abstract void onPositive();
    }
}
