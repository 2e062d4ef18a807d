/*
 * Supplies the indicator colour for AddFriendActivity's tabs by reading R.color.tab_indicator from
 * that activity's resources; the position argument is ignored.
 */
package io.egg.now.ui.activity;

import io.egg.now.R;
import io.egg.now.widget.TabColorizer;

/**
 * Every add-friend tab has the same indicator colour.
 */
final class TabColorProvider implements TabColorizer {
    final AddFriendActivity activity;

    TabColorProvider(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.tab_indicator);
    }
}
