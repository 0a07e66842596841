// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
// Subclasses (generated) turn an object into property values and hand them to collect313311, which writes them
// as the object's row and gives the id: the object's own id, or the next free one for an id of 0.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> {
    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** Three strings, one byte array, three longs, three ints, one float, one double; a property id of 0 is unused. */
    protected long collect313311(long cursor, long keyId, int flags,
                                 int idStr1, String str1, int idStr2, String str2, int idStr3, String str3,
                                 int idBytes, byte[] bytes,
                                 int idLong1, long long1, int idLong2, long long2, int idLong3, long long3,
                                 int idInt1, int int1, int idInt2, int int2, int idInt3, int int3,
                                 int idFloat, float float1, int idDouble, double double1) {
        Map<Integer, Object> row = new HashMap<>();
        put(row, idStr1, str1); put(row, idStr2, str2); put(row, idStr3, str3);
        put(row, idBytes, bytes);
        put(row, idLong1, long1); put(row, idLong2, long2); put(row, idLong3, long3);
        put(row, idInt1, (long) int1); put(row, idInt2, (long) int2); put(row, idInt3, (long) int3);
        put(row, idFloat, float1); put(row, idDouble, double1);
        BoxStore.Table table = boxStore.table(entityInfo.getEntityClass());
        synchronized (table) {
            long id = keyId != 0 ? keyId : table.lastId + 1;
            table.lastId = Math.max(table.lastId, id);
            table.rows.put(id, row);
            return id;
        }
    }

    private static void put(Map<Integer, Object> row, int propertyId, Object value) {
        if (propertyId != 0) row.put(propertyId, value);
    }
}
