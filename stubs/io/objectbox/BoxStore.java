// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
// Stores with the same name share their tables, as two stores opened on one database file would.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    /** One entity's objects by id, and the property values its cursor wrote for each (property id to value). */
    static final class Table {
        final TreeMap<Long, Object> objects = new TreeMap<>();
        final Map<Long, Map<Integer, Object>> rows = new HashMap<>();
        long lastId;
    }

    private static final Map<String, Map<Class<?>, Table>> DATABASES = new HashMap<>();

    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Table> tables;
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) entities.put(info.getEntityClass(), info);
        synchronized (DATABASES) {
            tables = DATABASES.computeIfAbsent(builder.name, k -> new HashMap<>());
        }
    }

    Table table(Class<?> entityClass) {
        synchronized (tables) {
            return tables.computeIfAbsent(entityClass, k -> new Table());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) throw new IllegalStateException("Store is closed");
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return new Box<>(this, info);
    }

    public void removeAllObjects() {
        synchronized (tables) {
            for (Table t : tables.values()) {
                synchronized (t) {
                    t.objects.clear();
                    t.rows.clear();
                }
            }
        }
    }

    public void closeThreadResources() {
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
