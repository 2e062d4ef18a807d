package io.realm;

/**
 * Stands in for Realm 0.80's RealmMigration: upgrades a database from the given schema version
 * and returns the version it reached.
 */
public interface RealmMigration {

    long execute(Realm realm, long version);
}
