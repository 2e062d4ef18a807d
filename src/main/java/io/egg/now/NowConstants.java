/*
 * Declares a final class with no members, so it holds no constants or state.
 */
package io.egg.now;

public final class NowConstants {
}
