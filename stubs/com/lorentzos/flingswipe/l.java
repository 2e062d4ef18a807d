package com.lorentzos.flingswipe;

/**
 * Stands in for Swipecards' item click listener (obfuscated l, as the callers implement it).
 */
public interface l {
    /** the top card was tapped */
    void b_();
}
