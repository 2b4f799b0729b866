/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nothing in this stub rejects a repeated key value, unlike Realm.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
