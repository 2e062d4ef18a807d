package io.realm.exceptions;

/**
 * Stands in for Realm 0.80's RealmIOException: a database could not be opened.
 */
public class RealmIOException extends RealmException {

    public RealmIOException(String detailMessage) {
        super(detailMessage, null);
    }
}
