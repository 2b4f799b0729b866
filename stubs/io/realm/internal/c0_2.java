/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm.internal;

/**
 * Knows the model classes of a schema.
 */
public abstract class c0_2 {

    // Makes the column info of a model class.
    public abstract c_2 b(Class<?> clazz, OsSchemaInfo schemaInfo);
}
