/*
 * Notified when a header's select-all control is clicked.
 */
package io.egg.now.ui.adapter;

public interface SelectAllListener {
  public void onSelectAll();
}
