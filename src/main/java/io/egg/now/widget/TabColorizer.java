package io.egg.now.widget;

/**
 * Supplies the indicator color drawn for each tab position.
 */
public interface TabColorizer {

    /**
     * @return the color of the indicator used when {@code position} is selected.
     */
    public int getIndicatorColor(int position);

}
