package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stands in for Realm 0.80's @Index: a model field whose column is indexed.
 */
@Target(ElementType.FIELD)
public @interface Index {
}
