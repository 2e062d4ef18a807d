/*
 * Holds the fields of a search header, which a subclass assigns after inflation. Changes to the
 * search field's text reach the stored listener through a watcher that the subclass attaches.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Search box header. Text changes go to searchListener, and clearButton is exposed through
 * getClearButton and setClearButton.
 */
public class SearchHeaderView extends RelativeLayout {
    SearchTextListener searchListener;
    ImageView clearButton;
    EditText userSearchEditText;

    private Context context;

    public SearchHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public ImageView getClearButton() {
        return clearButton;
    }

    public void setClearButton(ImageView clearButton) {
        this.clearButton = clearButton;
    }

    /**
     * The watcher reads this field on every change, so a listener set or replaced later takes
     * effect at once; null stops the callbacks.
     */
    public void setOnSearchTextChangeListener(SearchTextListener listener) {
        this.searchListener = listener;
    }

    public EditText getUserSearchEditText() {
        return this.userSearchEditText;
    }
}
