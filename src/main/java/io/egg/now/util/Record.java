/*
 * Mutable holder pairing a public count with a package-private label.
 */
package io.egg.now.util;

public final class Record {
	public int count;
	String label;
}
