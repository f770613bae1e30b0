/* Stand-in for Realm's query (see Realm.java): filters a snapshot of one class's rows. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> type;
    private final List<E> rows;

    RealmQuery(Class<E> type, List<E> rows) {
        this.type = type;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field field;
        try {
            // Only public fields are found here, unlike Realm, which queries its model's fields
            // whatever their access.
            field = type.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + type.getSimpleName(), e);
        }
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            Object actual;
            try {
                actual = field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            boolean same = actual == null || value == null ? actual == value
                    : casing == Case.SENSITIVE ? actual.equals(value) : ((String) actual).equalsIgnoreCase(value);
            if (same) {
                kept.add(row);
            }
        }
        rows.clear();
        rows.addAll(kept);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
