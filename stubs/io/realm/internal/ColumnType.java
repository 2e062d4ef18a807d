package io.realm.internal;

/**
 * Stands in for Realm 0.80's ColumnType: the kinds of value a table column holds.
 */
public enum ColumnType {
    /**
     * Realm's own enum has more kinds than this stub, among them FLOAT, DOUBLE, DATE, BINARY and
     * LINK_LIST.
     */
    BOOLEAN,
    INTEGER,
    STRING,
    LINK
}
