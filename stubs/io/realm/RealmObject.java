package io.realm;

import io.realm.internal.Row;

/**
 * Stands in for Realm 0.80's RealmObject, the base of every model. A stored object is an instance
 * of the model's proxy bound to a Realm and a row, and its accessors go through that row; a plain
 * instance keeps its values in its own fields.
 */
public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    public void removeFromRealm() {
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }

    /**
     * False for a plain instance, and for a stored one whose row has been removed.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
