package io.egg.now.widget;

/**
 * Empty callback interface that declares no methods.
 */
public interface ViewCallback {
}
