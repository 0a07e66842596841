// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
package io.objectbox.query;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;

public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    /** The matching object with the lowest id, or null. */
    public T findFirst() {
        return box.findFirst(row -> conditions.stream().allMatch(c -> c.test(row)));
    }

    public void close() {
    }
}
