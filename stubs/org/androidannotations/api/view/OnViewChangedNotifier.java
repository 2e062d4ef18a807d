package org.androidannotations.api.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for AndroidAnnotations' OnViewChangedNotifier. One notifier is current at a time;
 * listeners registered while it is current are the ones it later notifies.
 */
public class OnViewChangedNotifier {

    private static OnViewChangedNotifier currentNotifier;

    private final List<OnViewChangedListener> listeners = new ArrayList<OnViewChangedListener>();

    /** Makes the given notifier current and returns the one that was current before. */
    public static OnViewChangedNotifier replaceNotifier(OnViewChangedNotifier notifier) {
        OnViewChangedNotifier previousNotifier = currentNotifier;
        currentNotifier = notifier;
        return previousNotifier;
    }

    /** Registers the listener on the current notifier; without one it is dropped. */
    public static void registerOnViewChangedListener(OnViewChangedListener listener) {
        if (currentNotifier != null) {
            currentNotifier.listeners.add(listener);
        }
    }

    public void notifyViewChanged(HasViews hasViews) {
        for (OnViewChangedListener listener : listeners) {
            listener.onViewChanged(hasViews);
        }
    }
}
