package com.lorentzos.flingswipe;

/**
 * Stands in for Swipecards' fling listener (obfuscated k, as the callers implement it).
 */
public interface k {
    /** removeFirstObjectInAdapter: the top card was flung away */
    void a();
}
