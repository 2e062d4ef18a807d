/*
 * Single-method hook that UserSettingsFragment calls after sign-out or a test-server toggle.
 */
package io.egg.now.ui.fragment;

public interface Refreshable {
    void refresh();
}
