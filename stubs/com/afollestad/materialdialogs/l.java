package com.afollestad.materialdialogs;

/**
 * Stands in for material-dialogs' MaterialDialog.ButtonCallback (obfuscated l).
 */
public abstract class l {
    /** onPositive */
    public abstract void a();
}
