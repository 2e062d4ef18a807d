package io.egg.now.widget;

/**
 * Empty listener interface with no methods; ViewAttacher holds one.
 */
public interface ViewListener {
}
