/*
 * Text watcher for the search field that passes the field's full text to the header's current
 * search listener on every edit.
 */
package io.egg.now.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class UserSearchTextWatcher
        implements TextWatcher {
    final UserSearchHeaderView header;
    final TextView view;

    UserSearchTextWatcher(UserSearchHeaderView header, TextView view) {
        this.header = header;
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if(header.searchListener != null) {
            header.searchListener.onSearchTextChanged(view.getText().toString());
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
