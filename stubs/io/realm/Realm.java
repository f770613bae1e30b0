/*
 * Stand-in for Realm's database (io.realm): Realm's engine is native Android code that cannot load
 * here. An in-memory store of plain objects, one list per class, with the members this app calls.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static boolean inTransaction;

    /** Opens the store of a newly started app: an in-memory store starts empty. */
    public static void init(Context context) {
        synchronized (store) {
            store.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Does nothing, unlike Realm, where a closed instance can no longer be used.
     */
    @Override
    public void close() {
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type, rows(type));
    }

    /** Runs the transaction as one write; if it throws, the store is left as it was. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            Map<Class<?>, List<Object>> before = new HashMap<>();
            store.forEach((type, rows) -> before.put(type, new ArrayList<>(rows)));
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException e) {
                store.clear();
                store.putAll(before);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Keeps the object itself, unlike Realm, which copies its fields, so later edits to the object
     * here change the stored row.
     */
    public void insert(Object object) {
        checkInTransaction();
        store.computeIfAbsent(object.getClass(), type -> new ArrayList<>()).add(object);
    }

    public void delete(Class<?> type) {
        checkInTransaction();
        store.remove(type);
    }

    /**
     * Returns the same objects, unlike Realm, which returns detached copies.
     */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(object);
        }
        return copies;
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> rows(Class<E> type) {
        synchronized (store) {
            return new ArrayList<>((List<E>) store.getOrDefault(type, new ArrayList<>()));
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
