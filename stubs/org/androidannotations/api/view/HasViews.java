package org.androidannotations.api.view;

import android.view.View;

/**
 * Stands in for AndroidAnnotations' HasViews: something whose views can be looked up by id. The
 * lookup is generic so that activities and views, whose own findViewById is generic, can
 * implement it.
 */
public interface HasViews {

    <T extends View> T findViewById(int id);
}
