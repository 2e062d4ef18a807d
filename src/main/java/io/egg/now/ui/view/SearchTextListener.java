/*
 * Receives the whole current text of the search field after each change.
 */
package io.egg.now.ui.view;

public interface SearchTextListener{
    void onSearchTextChanged(String text);
}
