package io.realm.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for Realm 0.80's Table: named, typed columns and the rows that hold their values.
 * Changes to rows need a write transaction on the database the table belongs to; changes to
 * columns do not.
 */
public class Table {

    final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Table> linkTargets = new ArrayList<Table>();
    private final Set<Long> indexedColumns = new HashSet<Long>();
    private long primaryKey = -1;
    final List<Row> rows = new ArrayList<Row>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumnLink(type, name, null);
    }

    /**
     * Existing rows get the new column's default: false, 0, "" or no link.
     */
    public long addColumnLink(ColumnType type, String name, Table target) {
        columnNames.add(name);
        columnTypes.add(type);
        linkTargets.add(target);
        for (Row row : rows) {
            row.values.add(defaultValue(type));
        }
        return columnNames.size() - 1;
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case BOOLEAN:
                return false;
            case INTEGER:
                return 0L;
            case STRING:
                return "";
            default:
                return null;
        }
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * Returns -1 when no column has this name.
     */
    public long getColumnIndex(String name) {
        return columnNames.indexOf(name);
    }

    Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    public void setIndex(long columnIndex) {
        // The column is only recorded here, and the find methods below scan every row either way,
        // whereas Realm keeps a search index for the column.
        indexedColumns.add(columnIndex);
    }

    public boolean hasIndex(long columnIndex) {
        return indexedColumns.contains(columnIndex);
    }

    public void setPrimaryKey(String name) {
        primaryKey = getColumnIndex(name);
    }

    /**
     * Returns -1 when the table has no primary key.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    public Row getRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    public long addEmptyRow() {
        transaction.checkWritable();
        Row row = new Row(this);
        for (ColumnType type : columnTypes) {
            row.values.add(defaultValue(type));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    /**
     * The rows after the removed one move up by one.
     */
    public void remove(long rowIndex) {
        transaction.checkWritable();
        // Links in other rows that pointed at this row keep the removed row instead of becoming
        // null as they do in Realm, and clear leaves them the same way.
        rows.remove((int) rowIndex);
    }

    public void clear() {
        transaction.checkWritable();
        rows.clear();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value) {
        getRow(rowIndex).setBoolean(columnIndex, value);
    }

    /**
     * Returns the index of the first row holding value in the column, or -1.
     */
    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).getString(columnIndex))) {
                return i;
            }
        }
        return -1;
    }

    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getLong(columnIndex) == value) {
                return i;
            }
        }
        return -1;
    }
}
