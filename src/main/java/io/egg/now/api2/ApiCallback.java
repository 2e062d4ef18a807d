/*
 * Marker type that lets RoboSpice request listeners be passed around as API callbacks.
 */
package io.egg.now.api2;

import com.octo.android.robospice.request.listener.RequestListener;

public interface ApiCallback<T> extends RequestListener<T> {
}
