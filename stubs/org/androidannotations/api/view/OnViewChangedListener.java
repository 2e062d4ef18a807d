package org.androidannotations.api.view;

/**
 * Stands in for AndroidAnnotations' OnViewChangedListener: told when the views of a HasViews have
 * been (re)created.
 */
public interface OnViewChangedListener {

    void onViewChanged(HasViews hasViews);
}
