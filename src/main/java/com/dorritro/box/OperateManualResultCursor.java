/*
 * Writes OperateManualResult objects into the store through a native cursor. put() reads each
 * field from the entity and passes them, with their property ids, to one collect call. It then
 * writes the returned id back into the entity. The nested Factory is how the store creates this
 * cursor for a transaction. The property ids are copied once, at class load, from the metadata in
 * OperateManualResult_.
 */
package com.dorritro.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OperateManualResultCursor extends Cursor<OperateManualResult> {
  private static final OperateManualResult_.OperateManualResultIdGetter ID_GETTER = OperateManualResult_.__ID_GETTER;

  private static final int __ID_productId = OperateManualResult_.productId.id;
  private static final int __ID_url = OperateManualResult_.url.id;
  private static final int __ID_fileSize = OperateManualResult_.fileSize.id;
  private static final int __ID_fileName = OperateManualResult_.fileName.id;
  private static final int __ID_version = OperateManualResult_.version.id;
  private static final int __ID_languageId = OperateManualResult_.languageId.id;

  public OperateManualResultCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, OperateManualResult_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(OperateManualResult entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(OperateManualResult entity) {
    Long pk = entity.getId();
    String productId = entity.getProductId();
    // A null string is sent with property id 0 instead of its real id, so its slot is passed as
    // unused, like the trailing 0/null slots in the call below.
    int __id1 = productId != null ? __ID_productId : 0;
    String url = entity.getUrl();
    int __id2 = url != null ? __ID_url : 0;
    String fileName = entity.getFileName();
    int __id4 = fileName != null ? __ID_fileName : 0;
    // A null id is passed as 0. fileSize, version and languageId are primitives, so they are
    // always sent with their real ids.
    long __assignedId = collect313311(cursor, pk != null ? pk : 0, 3, __id1, productId, __id2, url, __id4, fileName,
                0, null, __ID_fileSize, entity.getFileSize(), __ID_version, entity.getVersion(), __ID_languageId, entity.getLanguageId(),
                0, 0, 0, 0, 0, 0, 0,
                0.0f, 0, 0.0);
    // The entity then carries the id the store returned; for example, a new object put with a null
    // id gets its assigned id here.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<OperateManualResult> {
    @Override
    public Cursor<OperateManualResult> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new OperateManualResultCursor(tx, cursor, boxStore);
    }
  }
}
