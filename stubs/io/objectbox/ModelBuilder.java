// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
// The model is only described by the generated code; the in-memory store needs nothing of it but the entity
// list the builder registers, so build() gives the entity names, one per line.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder entities = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { return this; }
    public ModelBuilder lastIndexId(int id, long uid) { return this; }
    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) {
        entities.append(name).append('\n');
        return new EntityBuilder();
    }

    public byte[] build() {
        return entities.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static class EntityBuilder {
        public EntityBuilder id(int id, long uid) { return this; }
        public EntityBuilder lastPropertyId(int id, long uid) { return this; }
        public PropertyBuilder property(String name, int type) { return new PropertyBuilder(); }
        public void entityDone() { }
    }

    public static class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) { return this; }
        public PropertyBuilder flags(int flags) { return this; }
        public PropertyBuilder indexId(int id, long uid) { return this; }
    }
}
