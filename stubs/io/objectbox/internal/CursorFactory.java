// Part of the stand-in for ObjectBox (io.objectbox), whose native library is not served for this machine: an
// in-memory box store, kept per store name for the life of the process, with the members the app and its generated
// MyObjectBox / *_ / *Cursor classes use.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
