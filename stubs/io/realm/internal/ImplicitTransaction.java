package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Realm 0.80's ImplicitTransaction. Here it is the whole in-memory database of one
 * path: its tables by name, and whether a write transaction is open on it.
 */
public class ImplicitTransaction {

    private final Map<String, Table> tables = new HashMap<String, Table>();
    private boolean writing;

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates the table, with no columns, when none has this name.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        // A missing table is made even when no write is open, whereas Realm throws
        // IllegalStateException when a read transaction asks for a missing table.
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public void promoteToWrite() {
        if (writing) {
            throw new IllegalStateException("Nested transactions are not allowed.");
        }
        writing = true;
    }

    public void commitAndContinueAsRead() {
        writing = false;
    }

    void checkWritable() {
        if (!writing) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
