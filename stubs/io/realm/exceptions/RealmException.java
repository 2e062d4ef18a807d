package io.realm.exceptions;

/**
 * Stands in for Realm 0.80's RealmException: a Realm operation failed.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
