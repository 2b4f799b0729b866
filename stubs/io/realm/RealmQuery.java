/*
 * Stand-in for Realm (io.realm), which cannot load here: its AAR holds only Android native libraries.
 * Only the members this app calls, under their real names.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * An unknown field name only throws once findAll runs, while Realm rejects it here.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = Comparator.comparing(
                object -> (Comparable) value(object, field(object.getClass(), fieldName)),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? comparator : comparator.reversed();
        return this;
    }

    /**
     * Returns the matches as they stand now and works even after close, whereas Realm's results
     * update live and need an open Realm.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.<E>table(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(value(object, field(object.getClass(), fields.get(i))), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    static Object value(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
