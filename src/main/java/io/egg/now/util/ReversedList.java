/*
 * Keeps one shared string list that starts empty; each getReversedItems call reverses it in place
 * and returns that same list, so consecutive calls alternate its order.
 */
package io.egg.now.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReversedList {
    private static List<String> items;

    static {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public static List<String> getReversedItems() {
        Collections.reverse(items);
        return items;
    }
}
