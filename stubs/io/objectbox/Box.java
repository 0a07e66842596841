// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    BoxStore.Table table() {
        return store.table(entityInfo.getEntityClass());
    }

    /** Writes the object through its generated cursor, which sets its id; returns the id. */
    public long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), 0, store);
        BoxStore.Table table = table();
        synchronized (table) {
            long id = cursor.put(entity);
            table.objects.put(id, entity);
            return id;
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        BoxStore.Table table = table();
        synchronized (table) {
            return new ArrayList<>((java.util.Collection<T>) (java.util.Collection<?>) table.objects.values());
        }
    }

    /** The stand-in's query step: the object with the lowest id whose row (property id to value) matches, or null. */
    @SuppressWarnings("unchecked")
    public T findFirst(Predicate<Map<Integer, Object>> match) {
        BoxStore.Table table = table();
        synchronized (table) {
            for (Map.Entry<Long, Object> e : table.objects.entrySet()) {
                if (match.test(table.rows.get(e.getKey()))) return (T) e.getValue();
            }
            return null;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public void closeThreadResources() {
    }
}
