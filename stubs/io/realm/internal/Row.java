package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Realm 0.80's Row: one row of a table, holding one value per column. A link cell
 * holds the target row itself, so it follows that row when rows before it are removed.
 */
public class Row {

    private final Table table;
    final List<Object> values = new ArrayList<Object>();

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's current position in its table, or -1 once it has been removed.
     */
    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() != -1;
    }

    public String getString(long columnIndex) {
        return (String) values.get((int) columnIndex);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public long getLong(long columnIndex) {
        return (Long) values.get((int) columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) values.get((int) columnIndex);
    }

    public void setBoolean(long columnIndex, boolean value) {
        set(columnIndex, value);
    }

    public boolean isNullLink(long columnIndex) {
        return values.get((int) columnIndex) == null;
    }

    public long getLink(long columnIndex) {
        // Gives -1 when the target row has since been removed from its table, where Realm would
        // report such a link as null.
        return ((Row) values.get((int) columnIndex)).getIndex();
    }

    public void setLink(long columnIndex, long rowIndex) {
        set(columnIndex, table.getLinkTarget(columnIndex).getRow(rowIndex));
    }

    public void nullifyLink(long columnIndex) {
        set(columnIndex, null);
    }

    private void set(long columnIndex, Object value) {
        table.transaction.checkWritable();
        values.set((int) columnIndex, value);
    }
}
