/*
 * Static metadata the store uses to map OperateManualResult to its stored form: names, entity id
 * 2, one Property per field, the id getter and the cursor factory. The interface getters simply
 * return these static fields. Property ids here (1 to 7) match those declared in MyObjectBox, and
 * OperateManualResultCursor reads them for its put calls.
 */
package com.dorritro.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OperateManualResult_ implements EntityInfo<OperateManualResult> {

  public static final String __DB_NAME = "OperateManualResult";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "OperateManualResult";

  public static final Class<OperateManualResult> __ENTITY_CLASS = OperateManualResult.class;

  /**
   * Returned by getCursorFactory so the store can create OperateManualResultCursor instances.
   */
  public static final CursorFactory<OperateManualResult> __CURSOR_FACTORY = new OperateManualResultCursor.Factory();

  static final OperateManualResultIdGetter __ID_GETTER = new OperateManualResultIdGetter();

  // Must be initialized before the properties, which reference it
  public static final OperateManualResult_ __INSTANCE = new OperateManualResult_();

  /**
   * The arguments are the entity info, the position in __ALL_PROPERTIES, the property id from the
   * model, the Java type and the name. The extra true and name mark this as the id property.
   */
  public static final Property<OperateManualResult> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

  public static final Property<OperateManualResult> productId = new Property<>(__INSTANCE, 1, 2, String.class, "productId");

  public static final Property<OperateManualResult> url = new Property<>(__INSTANCE, 2, 3, String.class, "url");

  /**
   * fileSize, version and languageId use primitive classes, which matches the cursor passing them
   * without null checks.
   */
  public static final Property<OperateManualResult> fileSize = new Property<>(__INSTANCE, 3, 4, long.class, "fileSize");

  public static final Property<OperateManualResult> fileName = new Property<>(__INSTANCE, 4, 5, String.class, "fileName");

  public static final Property<OperateManualResult> version = new Property<>(__INSTANCE, 5, 6, int.class, "version");

  public static final Property<OperateManualResult> languageId = new Property<>(__INSTANCE, 6, 7, int.class, "languageId");

  /**
   * The order follows each property's second constructor argument, 0 to 6.
   */
  @SuppressWarnings("unchecked")
  public static final Property<OperateManualResult>[] __ALL_PROPERTIES = new Property[]{
      id,
      productId,
      url,
      fileSize,
      fileName,
      version,
      languageId
  };

  public static final Property<OperateManualResult> __ID_PROPERTY = id;

  @Override
  public Class<OperateManualResult> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<OperateManualResult>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<OperateManualResult> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<OperateManualResult> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<OperateManualResult> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class OperateManualResultIdGetter implements IdGetter<OperateManualResult> {
    @Override
    public long getId(OperateManualResult object) {
      Long id = object.getId();
      // A missing id is reported as 0, the same value put() sends for a null id.
      return id != null ? id : 0;
    }
  }
}
