package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for Realm 0.80's RealmResults: the rows a query found, read as model objects.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Sorts in place by one field; false sorts before true. Rows with equal values keep their
     * order.
     */
    public void sort(String fieldName, boolean sortAscending) {
        Table table = realm.getTable(clazz);
        final long column = RealmQuery.columnIndex(table, fieldName);
        Comparator<Row> comparator;
        switch (table.getColumnType(column)) {
            case BOOLEAN:
                comparator = Comparator.comparing(row -> row.getBoolean(column));
                break;
            case INTEGER:
                comparator = Comparator.comparingLong(row -> row.getLong(column));
                break;
            case STRING:
                comparator = Comparator.comparing(row -> row.getString(column));
                break;
            default:
                throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted on.");
        }
        rows.sort(sortAscending ? comparator : comparator.reversed());
    }
}
