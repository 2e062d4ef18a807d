/*
 * Realm migration that upgrades stored data step by step from the given version and returns the
 * version it reached. Only version 0 has a step, so any other version is returned unchanged.
 */
package io.egg.now.model;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

public class Migration implements RealmMigration {

    @Override
    public long execute(Realm realm, long version) {
        Table table;
        if (version == 0) {

            // Add the "original" flag to payloads, set on existing rows
            table = realm.getTable(PayloadRealmObject.class);
            String original = "original";
            // Checking for the column first means rerunning the step on a table that already has
            // the column does not add it again.
            if (getIndexForProperty(table, original) == -1) {
                long index = table.addColumn(ColumnType.BOOLEAN, original);
                for (int i = 0; i < table.size(); i++) {
                    table.setBoolean(index, i, true);
                }
            }
            version++;
        }
        return version;
    }

    /**
     * Finds a column by exact name, returning its index or -1 when none matches.
     */
    private long getIndexForProperty(Table table, String field) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(field)) {
                return i;
            }
        }
        return -1;
    }
}
