/*
 * Defines eleven Binder calls and their wire format. A caller holding an IBinder goes through
 * Stub.asInterface. In the service's own process it gets the Stub subclass itself; elsewhere it
 * gets a Proxy that writes the interface token and the arguments into a Parcel, sends them with a
 * transaction code and reads back the reply. Stub.onTransact reverses this on the service side: it
 * reads the arguments in the same order and calls the matching method. Every method returns void,
 * so a reply carries only the exception status.
 */
package com.dorritro.diagnose.module;

/**
 * Binder interface of the diagnosis service (DiagnoseService, its own process): the UI and the
 * connection service hand it UI commands, VCI bytes and session setup. Written the way the aidl
 * tool writes the Java of IDiagnoseAidlInterface.aidl (Stub, Proxy, Default).
 */
public interface IDiagnoseAidlInterface extends android.os.IInterface {
  /** Default implementation for IDiagnoseAidlInterface. */
  public static class Default implements com.dorritro.diagnose.module.IDiagnoseAidlInterface {
    /**
     * Each interface method of Default has an empty body and returns at once, so an object of it
     * can stand in wherever a call should have no effect.
     */
    @Override public void sendUiCmd(String jsonData) throws android.os.RemoteException {
    }
    @Override public void sendBtCmd(byte[] data) throws android.os.RemoteException {
    }
    @Override public void sendBleCmd(byte[] data) throws android.os.RemoteException {
    }
    @Override public void init(int hostType, int productName, String diagEntryType) throws android.os.RemoteException {
    }
    @Override public void initDiagnoseWithLanguage(android.os.Messenger messenger, String sn, String jsonData, int unit) throws android.os.RemoteException {
    }
    @Override public void initFirmwareUpdate(android.os.Messenger messenger) throws android.os.RemoteException {
    }
    @Override public void unloadLibs(String zipPath) throws android.os.RemoteException {
    }
    @Override public void setAutoVin(String vin) throws android.os.RemoteException {
    }
    @Override public void setDiagnoseEventBusBeanJson(String diagnoseEventBusBeanJson) throws android.os.RemoteException {
    }
    @Override public void artiDiag() throws android.os.RemoteException {
    }
    @Override public void setIsHistoryRecord(String history_record_data) throws android.os.RemoteException {
    }
    @Override
    public android.os.IBinder asBinder() {
      // No Binder stands behind Default, so asBinder returns null.
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dorritro.diagnose.module.IDiagnoseAidlInterface {
    /**
     * The descriptor is both the interface token each Proxy call writes first and the key that
     * queryLocalInterface looks up. Both ends must use the same string, or enforceInterface
     * rejects the call.
     */
    private static final java.lang.String DESCRIPTOR = "com.dorritro.diagnose.module.IDiagnoseAidlInterface";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registering this object under the descriptor is what lets queryLocalInterface in the same
      // process return it instead of a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.dorritro.diagnose.module.IDiagnoseAidlInterface interface,
     * generating a proxy if needed.
     */
    public static com.dorritro.diagnose.module.IDiagnoseAidlInterface asInterface(android.os.IBinder obj) {
      // A null binder yields null rather than a Proxy.
      if ((obj == null)) {
        return null;
      }
      // This is non-null only when obj is a local Binder that attached this descriptor; calls then
      // go straight to the object with no Parcel marshalling. A remote binder, or one attached
      // under another descriptor, is wrapped in a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.dorritro.diagnose.module.IDiagnoseAidlInterface))) {
        return ((com.dorritro.diagnose.module.IDiagnoseAidlInterface) iin);
      }
      return new com.dorritro.diagnose.module.IDiagnoseAidlInterface.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      // On the service side the Stub itself is the Binder, whereas Proxy.asBinder returns the
      // remote handle it wraps.
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      // Each case reads arguments in exactly the order the matching Proxy method wrote them, after
      // enforceInterface has consumed the token. Swapping one read corrupts every argument after
      // it.
      switch (code) {
        case INTERFACE_TRANSACTION: {
          // INTERFACE_TRANSACTION asks which interface this Binder implements, and the answer is
          // the descriptor.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_sendUiCmd: {
          // enforceInterface reads the token the Proxy wrote first and throws SecurityException if
          // it does not match the descriptor, before any argument is read.
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.sendUiCmd(_arg0);
          // This is written after the call returns normally, and it tells the Proxy's
          // readException there is nothing to rethrow.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendBtCmd: {
          data.enforceInterface(descriptor);
          // createByteArray builds a fresh array in this process from the length-prefixed bytes
          // the Proxy wrote.
          byte[] _arg0 = data.createByteArray();
          this.sendBtCmd(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendBleCmd: {
          data.enforceInterface(descriptor);
          byte[] _arg0 = data.createByteArray();
          this.sendBleCmd(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_init: {
          data.enforceInterface(descriptor);
          // Two ints and then a string are read, matching the Proxy's write order: hostType,
          // productName, diagEntryType.
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          this.init(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_initDiagnoseWithLanguage: {
          data.enforceInterface(descriptor);
          // A leading int flags whether a Messenger follows. 0 means the caller passed null; any
          // other value means the Messenger was written right after the flag, and it is rebuilt
          // through its CREATOR.
          android.os.Messenger _arg0 = data.readInt() != 0 ? android.os.Messenger.CREATOR.createFromParcel(data) : null;
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          int _arg3 = data.readInt();
          this.initDiagnoseWithLanguage(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_initFirmwareUpdate: {
          data.enforceInterface(descriptor);
          android.os.Messenger _arg0 = data.readInt() != 0 ? android.os.Messenger.CREATOR.createFromParcel(data) : null;
          this.initFirmwareUpdate(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unloadLibs: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.unloadLibs(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setAutoVin: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.setAutoVin(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDiagnoseEventBusBeanJson: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.setDiagnoseEventBusBeanJson(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_artiDiag: {
          data.enforceInterface(descriptor);
          this.artiDiag();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setIsHistoryRecord: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.setIsHistoryRecord(_arg0);
          reply.writeNoException();
          return true;
        }
        default: {
          // Unknown codes go to Binder.onTransact, which handles system codes and returns false
          // for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements com.dorritro.diagnose.module.IDiagnoseAidlInterface {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      /**
       * This is not part of the interface; it reports the descriptor that this Proxy writes as its
       * token.
       */
      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void sendUiCmd(String jsonData) throws android.os.RemoteException {
        // Each call takes two Parcels from the pool, one for the request and one for the reply. It
        // recycles both in finally, whether the call succeeds or throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(jsonData);
          // Flag 0 makes the call blocking, so the thread waits until the service's onTransact has
          // run and filled the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendUiCmd, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code. Only then, and
          // only if a default was registered with setDefaultImpl, is the call repeated on that
          // local object instead.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendUiCmd(jsonData);
            return;
          }
          // Rethrows any exception the service wrote into the reply, so a failure in the service
          // surfaces here as an exception.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void sendBtCmd(byte[] data) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeByteArray writes the length and then the bytes, or -1 for a null array;
          // createByteArray on the other side turns -1 back into null.
          _data.writeByteArray(data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendBtCmd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendBtCmd(data);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void sendBleCmd(byte[] data) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendBleCmd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendBleCmd(data);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void init(int hostType, int productName, String diagEntryType) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(hostType);
          _data.writeInt(productName);
          _data.writeString(diagEntryType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().init(hostType, productName, diagEntryType);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void initDiagnoseWithLanguage(android.os.Messenger messenger, String sn, String jsonData, int unit) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence flag that the Stub reads before deciding whether to rebuild a
          // Messenger. A null messenger sends 0 and nothing more for that argument.
          if (messenger != null) {
            _data.writeInt(1);
            messenger.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeString(sn);
          _data.writeString(jsonData);
          // unit goes last, after the two strings, which is the order the Stub reads them in.
          _data.writeInt(unit);
          boolean _status = mRemote.transact(Stub.TRANSACTION_initDiagnoseWithLanguage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().initDiagnoseWithLanguage(messenger, sn, jsonData, unit);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void initFirmwareUpdate(android.os.Messenger messenger) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (messenger != null) {
            _data.writeInt(1);
            messenger.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_initFirmwareUpdate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().initFirmwareUpdate(messenger);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unloadLibs(String zipPath) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(zipPath);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unloadLibs, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unloadLibs(zipPath);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void setAutoVin(String vin) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(vin);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setAutoVin, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setAutoVin(vin);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void setDiagnoseEventBusBeanJson(String diagnoseEventBusBeanJson) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(diagnoseEventBusBeanJson);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDiagnoseEventBusBeanJson, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setDiagnoseEventBusBeanJson(diagnoseEventBusBeanJson);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void artiDiag() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // artiDiag sends only the interface token, with no arguments after it.
          boolean _status = mRemote.transact(Stub.TRANSACTION_artiDiag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().artiDiag();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void setIsHistoryRecord(String history_record_data) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(history_record_data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setIsHistoryRecord, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setIsHistoryRecord(history_record_data);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * This field is shared by every Proxy. It is set once through Stub.setDefaultImpl and is
       * then used for codes the remote side does not handle.
       */
      public static com.dorritro.diagnose.module.IDiagnoseAidlInterface sDefaultImpl;
    }

    /**
     * FIRST_CALL_TRANSACTION is 1, so the codes run from 1 for sendUiCmd to 11 for
     * setIsHistoryRecord. Both ends must number the methods the same way, because inserting one in
     * the middle renumbers every code after it.
     */
    static final int TRANSACTION_sendUiCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_sendBtCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_sendBleCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_initDiagnoseWithLanguage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_initFirmwareUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_unloadLibs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_setAutoVin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setDiagnoseEventBusBeanJson = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_artiDiag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_setIsHistoryRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

    /**
     * Accepts only one non-null default for the life of the process. Any call after one has been
     * set throws IllegalStateException, and passing null returns false and leaves nothing set.
     */
    public static boolean setDefaultImpl(com.dorritro.diagnose.module.IDiagnoseAidlInterface impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    /**
     * Returns null until setDefaultImpl has stored an object; while it is null, no Proxy falls
     * back.
     */
    public static com.dorritro.diagnose.module.IDiagnoseAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }

  /**
   * The JSON text travels as a single string, and the service side receives exactly what
   * writeString wrote, or null.
   */
  public void sendUiCmd(String jsonData) throws android.os.RemoteException;

  public void sendBtCmd(byte[] data) throws android.os.RemoteException;

  public void sendBleCmd(byte[] data) throws android.os.RemoteException;

  public void init(int hostType, int productName, String diagEntryType) throws android.os.RemoteException;

  /**
   * Four values go in a fixed wire order: the Messenger behind its presence flag, then sn,
   * jsonData and unit.
   */
  public void initDiagnoseWithLanguage(android.os.Messenger messenger, String sn, String jsonData, int unit) throws android.os.RemoteException;

  /**
   * Carries only a Messenger, using the same presence flag as initDiagnoseWithLanguage.
   */
  public void initFirmwareUpdate(android.os.Messenger messenger) throws android.os.RemoteException;

  public void unloadLibs(String zipPath) throws android.os.RemoteException;

  public void setAutoVin(String vin) throws android.os.RemoteException;

  public void setDiagnoseEventBusBeanJson(String diagnoseEventBusBeanJson) throws android.os.RemoteException;

  public void artiDiag() throws android.os.RemoteException;

  public void setIsHistoryRecord(String history_record_data) throws android.os.RemoteException;

}
