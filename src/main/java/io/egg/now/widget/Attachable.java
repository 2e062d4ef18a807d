/*
 * Empty marker interface with no members; ViewAttacher implements it.
 */
package io.egg.now.widget;

public interface Attachable {
}
