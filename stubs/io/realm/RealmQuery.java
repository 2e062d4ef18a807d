package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stands in for Realm 0.80's RealmQuery: conditions on the table of one model. All conditions
 * must hold, except that or() makes the next condition an alternative to the one before it.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Predicate<Row>> conditions = new ArrayList<Predicate<Row>>();
    private boolean or;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final long column = columnIndex(table, fieldName);
        return add(row -> value.equals(row.getString(column)));
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        final long column = columnIndex(table, fieldName);
        return add(row -> row.getBoolean(column) == value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        final long column = columnIndex(table, fieldName);
        return add(row -> row.getLong(column) == value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        final long column = columnIndex(table, fieldName);
        return add(row -> row.getLong(column) > value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        final long column = columnIndex(table, fieldName);
        return add(row -> row.getLong(column) <= value);
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    private RealmQuery<E> add(Predicate<Row> condition) {
        if (or) {
            // The previous condition and the next are joined alone, so
            // equalTo(a).equalTo(b).or().equalTo(c) means a and (b or c); in Realm, or() splits
            // the whole group, giving (a and b) or c.
            condition = conditions.remove(conditions.size() - 1).or(condition);
            or = false;
        }
        conditions.add(condition);
        return this;
    }

    /**
     * The matching objects in table order.
     */
    public RealmResults<E> findAll() {
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getRow(i);
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<E>(realm, clazz, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        RealmResults<E> results = findAll();
        results.sort(fieldName, sortAscending);
        return results;
    }

    /**
     * Returns null when no object matches.
     */
    public E findFirst() {
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getRow(i);
            if (matches(row)) {
                return realm.get(clazz, row);
            }
        }
        return null;
    }

    private boolean matches(Row row) {
        for (Predicate<Row> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    static long columnIndex(Table table, String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return column;
    }
}
