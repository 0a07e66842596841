// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entities = new ArrayList<>();
    String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
