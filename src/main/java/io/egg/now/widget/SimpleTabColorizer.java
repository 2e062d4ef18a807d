/*
 * Cycles through a fixed color array, wrapping the tab position with a modulo.
 */
package io.egg.now.widget;

final class SimpleTabColorizer implements TabColorizer {
    int[] indicatorColors;

    @Override
    public final int getIndicatorColor(final int position) {
        return this.indicatorColors[position % this.indicatorColors.length];
    }
}
