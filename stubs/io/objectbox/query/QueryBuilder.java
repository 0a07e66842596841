// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
// Conditions are joined with AND.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(row -> Objects.equals(row.get(property.id), value));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(row -> {
            Object v = row.get(property.id);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions);
    }
}
