package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stands in for Realm 0.80's @Ignore: a model field that is not stored.
 */
@Target(ElementType.FIELD)
public @interface Ignore {
}
