/*
 * Describes the schema for one entity, OperateManualResult, and hands out a store builder wired to
 * it. builder() calls getModel(), which records the highest ids in use, lets
 * buildEntityOperateManualResult add the entity and its seven properties, and serializes the model
 * to bytes. builder() then registers the entity's metadata object from OperateManualResult_.
 */
package com.dorritro.box;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Entry point for opening the store; each call builds a fresh model byte array.
     */
    public static BoxStoreBuilder builder() {
      BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
      builder.entity(OperateManualResult_.__INSTANCE);
      return builder;
    }

    private static byte[] getModel() {
      ModelBuilder modelBuilder = new ModelBuilder();
      // These last-used markers repeat the highest ids declared below, with the same long values:
      // entity 2, and index 3 on languageId. lastPropertyId 7 on the entity likewise repeats
      // languageId's property id.
      modelBuilder.lastEntityId(2, 7662327129267483359L);
      modelBuilder.lastIndexId(3, 3006672903693712407L);
      modelBuilder.lastRelationId(0, 0L);

      buildEntityOperateManualResult(modelBuilder);
      return modelBuilder.build();
    }

    private static void buildEntityOperateManualResult(ModelBuilder modelBuilder) {
      ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OperateManualResult");
      entityBuilder.id(2, 7662327129267483359L).lastPropertyId(7, 6651090014670705482L);
      entityBuilder.property("id", 6)
          .id(1, 8884308946197890320L).flags(131);
      entityBuilder.property("productId", 9)
          .id(2, 3629469766657260111L).flags(2048).indexId(2, 1340424542782786878L);
      entityBuilder.property("url", 9)
          .id(3, 3433828194915105138L);
      entityBuilder.property("fileSize", 6)
          .id(4, 8181251504146076516L).flags(4);
      entityBuilder.property("fileName", 9)
          .id(5, 2804331310256045310L);
      entityBuilder.property("version", 5)
          .id(6, 1779952653582307492L).flags(4);
      entityBuilder.property("languageId", 5)
          .id(7, 6651090014670705482L).flags(12).indexId(3, 3006672903693712407L);
      entityBuilder.entityDone();
    }
}
