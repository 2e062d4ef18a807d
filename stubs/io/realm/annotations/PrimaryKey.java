package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stands in for Realm 0.80's @PrimaryKey: the model field whose value identifies a row, and
 * through which the createOrUpdate methods find the row to update.
 */
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
