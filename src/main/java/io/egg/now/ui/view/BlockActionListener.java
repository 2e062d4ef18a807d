/*
 * Callback a user row calls when its manage button is clicked in mode 4.
 */
package io.egg.now.ui.view;

import io.egg.now.model.UserDb;

public interface BlockActionListener {
    void onBlockClicked(UserDb user);
}
