package io.realm.exceptions;

/**
 * Stands in for Realm 0.80's RealmMigrationNeededException: a table's shape does not match its
 * model, so the database has to be migrated first.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String detailMessage) {
        super(detailMessage);
    }
}
