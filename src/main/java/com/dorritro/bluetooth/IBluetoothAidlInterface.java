/*
 * Carries the Bluetooth service's calls across processes over Binder. A client turns a service
 * IBinder into this interface with Stub.asInterface. In the same process it gets the service
 * object itself; otherwise it gets a Proxy that packs each call's arguments into a Parcel, sends
 * it with the method's transaction code and waits for the reply. On the service side,
 * Stub.onTransact reads the code, checks the interface token, reads the arguments in the order the
 * Proxy wrote them and calls the implementation. Both sides must agree on DESCRIPTOR, the
 * transaction codes and each method's argument order.
 */
package com.dorritro.bluetooth;

/**
 * Binder interface of the Bluetooth service (BluetoothService, its own process): the connection
 * service hands it VCI bytes and discovery/connect requests; events come back on the Messenger given
 * to initBluetooth. Written the way the aidl tool writes the Java of IBluetoothAidlInterface.aidl
 * (Stub, Proxy, Default).
 */
public interface IBluetoothAidlInterface extends android.os.IInterface {
  /** Default implementation for IBluetoothAidlInterface. */
  public static class Default implements com.dorritro.bluetooth.IBluetoothAidlInterface {
    /**
     * Every method here does nothing, so calls routed to a Default instance through setDefaultImpl
     * are dropped.
     */
    @Override public void sendBtCmd(byte[] value, long executionTime) throws android.os.RemoteException {
    }
    @Override public void sendBleCmd(byte[] value) throws android.os.RemoteException {
    }
    @Override public void initBluetooth(android.os.Messenger messenger) throws android.os.RemoteException {
    }
    @Override public void connect(String mac, String btName) throws android.os.RemoteException {
    }
    @Override public void connectBle(String mac, android.os.Bundle bundle) throws android.os.RemoteException {
    }
    @Override public void reConnect() throws android.os.RemoteException {
    }
    @Override public void startDiscovery() throws android.os.RemoteException {
    }
    @Override public void stopDiscovery() throws android.os.RemoteException {
    }
    @Override public void disconnect() throws android.os.RemoteException {
    }
    @Override public void disBleConnect() throws android.os.RemoteException {
    }
    @Override public void release() throws android.os.RemoteException {
    }
    @Override public void bleRelease() throws android.os.RemoteException {
    }
    @Override public void sendMsg(String msgType) throws android.os.RemoteException {
    }
    @Override
    public android.os.IBinder asBinder() {
      // No Binder stands behind a Default object, so asBinder returns null.
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dorritro.bluetooth.IBluetoothAidlInterface {
    /**
     * Interface token that every Proxy call writes first and every onTransact case checks. It is
     * also the key under which attachInterface registers the local object.
     */
    private static final java.lang.String DESCRIPTOR = "com.dorritro.bluetooth.IBluetoothAidlInterface";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it when the
      // Binder is used in its own process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.dorritro.bluetooth.IBluetoothAidlInterface interface,
     * generating a proxy if needed.
     */
    public static com.dorritro.bluetooth.IBluetoothAidlInterface asInterface(android.os.IBinder obj) {
      // A null binder gives null, so callers must check the result before use.
      if ((obj == null)) {
        return null;
      }
      // A binder from the same process answers with the registered object, and calls on it then
      // run directly on the caller's thread with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.dorritro.bluetooth.IBluetoothAidlInterface))) {
        return ((com.dorritro.bluetooth.IBluetoothAidlInterface) iin);
      }
      // Otherwise every call goes through a new Proxy around the remote binder.
      return new com.dorritro.bluetooth.IBluetoothAidlInterface.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      // In the service's own process, this Stub is its Binder.
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      // Each case below checks the token, reads its arguments, calls the method and writes a reply
      // header before returning true to mark the call handled.
      java.lang.String descriptor = DESCRIPTOR;
      switch (code) {
        // The framework's query for the interface name is answered with DESCRIPTOR.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_sendBtCmd: {
          // enforceInterface throws a SecurityException when the token the Proxy wrote is not
          // DESCRIPTOR, so a mismatched interface fails before any argument is read.
          data.enforceInterface(descriptor);
          // A null array written by the Proxy arrives as null, and the long follows the array, in
          // the same order sendBtCmd writes them.
          byte[] _arg0 = data.createByteArray();
          long _arg1 = data.readLong();
          this.sendBtCmd(_arg0, _arg1);
          // Writing no exception marks the reply as successful, which the Proxy's readException
          // expects before it returns.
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
        case TRANSACTION_initBluetooth: {
          data.enforceInterface(descriptor);
          // The leading int is the null marker the Proxy writes: 0 means null, and any other value
          // means a Messenger follows.
          android.os.Messenger _arg0 = data.readInt() != 0 ? android.os.Messenger.CREATOR.createFromParcel(data) : null;
          this.initBluetooth(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_connect: {
          data.enforceInterface(descriptor);
          // Strings are read in the order the Proxy wrote them, mac then btName; either may be
          // null.
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          this.connect(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_connectBle: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          // The optional Bundle uses the same marker scheme and is read after the address string.
          android.os.Bundle _arg1 = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
          this.connectBle(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reConnect: {
          data.enforceInterface(descriptor);
          this.reConnect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startDiscovery: {
          data.enforceInterface(descriptor);
          this.startDiscovery();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stopDiscovery: {
          data.enforceInterface(descriptor);
          this.stopDiscovery();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disconnect: {
          data.enforceInterface(descriptor);
          this.disconnect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disBleConnect: {
          data.enforceInterface(descriptor);
          this.disBleConnect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_release: {
          data.enforceInterface(descriptor);
          this.release();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_bleRelease: {
          data.enforceInterface(descriptor);
          this.bleRelease();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendMsg: {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.sendMsg(_arg0);
          reply.writeNoException();
          return true;
        }
        default: {
          // Codes not listed here go to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements com.dorritro.bluetooth.IBluetoothAidlInterface {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        // The service's binder, set only here and used for every transact.
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      /**
       * Not part of the interface; it gives callers the descriptor the Proxy sends.
       */
      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void sendBtCmd(byte[] value, long executionTime) throws android.os.RemoteException {
        // Both parcels come from Parcel's pool and are recycled in the finally block, whether the
        // call returns, falls back or throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(value);
          _data.writeLong(executionTime);
          // Flags 0 makes the call wait for the service's reply, so the caller's thread blocks
          // until the implementation returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendBtCmd, _data, _reply, 0);
          // False from transact means the remote side did not handle this code. If a default
          // implementation was set through setDefaultImpl, it then gets the call locally and the
          // reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendBtCmd(value, executionTime);
            return;
          }
          // Rethrows an exception the service wrote into the reply; after writeNoException it
          // returns normally.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void sendBleCmd(byte[] value) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(value);
          // Only the byte array is sent, with no time value.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendBleCmd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendBleCmd(value);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void initBluetooth(android.os.Messenger messenger) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null Messenger is sent as a single 0 int and a present one as 1 followed by the
          // Messenger, matching what onTransact reads.
          if ((messenger != null)) {
            _data.writeInt(1);
            messenger.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // Same fallback as sendBtCmd: an unhandled code with a default set runs the default with
          // the original Messenger.
          boolean _status = mRemote.transact(Stub.TRANSACTION_initBluetooth, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().initBluetooth(messenger);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void connect(String mac, String btName) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The address goes before the name, in the order onTransact reads them.
          _data.writeString(mac);
          _data.writeString(btName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().connect(mac, btName);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void connectBle(String mac, android.os.Bundle bundle) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mac);
          // The optional Bundle uses the same 0/1 marker as initBluetooth.
          if ((bundle != null)) {
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_connectBle, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().connectBle(mac, bundle);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void reConnect() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Methods without arguments send only the interface token.
          boolean _status = mRemote.transact(Stub.TRANSACTION_reConnect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().reConnect();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void startDiscovery() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startDiscovery, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startDiscovery();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void stopDiscovery() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopDiscovery, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().stopDiscovery();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void disconnect() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().disconnect();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void disBleConnect() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_disBleConnect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().disBleConnect();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void release() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().release();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void bleRelease() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_bleRelease, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().bleRelease();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void sendMsg(String msgType) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(msgType);
          // Same request layout and fallback as the other one-argument calls.
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMsg, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendMsg(msgType);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * Process-wide fallback shared by all Proxy objects; it stays null until Stub.setDefaultImpl
       * sets it.
       */
      public static com.dorritro.bluetooth.IBluetoothAidlInterface sDefaultImpl;
    }

    /**
     * Each code is FIRST_CALL_TRANSACTION plus the method's index. Proxy and Stub must use the
     * same numbers, since onTransact picks the method from the code alone.
     */
    static final int TRANSACTION_sendBtCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_sendBleCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_initBluetooth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_connectBle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_reConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_startDiscovery = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_stopDiscovery = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_disBleConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_bleRelease = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_sendMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);

    /**
     * Throws IllegalStateException once a default is set, so the fallback can be set only once per
     * process. A null impl leaves it unset and returns false.
     */
    public static boolean setDefaultImpl(com.dorritro.bluetooth.IBluetoothAidlInterface impl) {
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
     * Returns the shared fallback, or null when none was set; in that case a Proxy reads the reply
     * even after transact returned false.
     */
    public static com.dorritro.bluetooth.IBluetoothAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }

  /**
   * Sent as TRANSACTION_sendBtCmd, with the byte array first and executionTime second.
   */
  public void sendBtCmd(byte[] value, long executionTime) throws android.os.RemoteException;

  public void sendBleCmd(byte[] value) throws android.os.RemoteException;

  /**
   * messenger may be null; the Proxy sends a marker so the service receives null too.
   */
  public void initBluetooth(android.os.Messenger messenger) throws android.os.RemoteException;

  public void connect(String mac, String btName) throws android.os.RemoteException;

  public void connectBle(String mac, android.os.Bundle bundle) throws android.os.RemoteException;

  /**
   * No arguments; the call carries only the interface token.
   */
  public void reConnect() throws android.os.RemoteException;

  public void startDiscovery() throws android.os.RemoteException;

  public void stopDiscovery() throws android.os.RemoteException;

  public void disconnect() throws android.os.RemoteException;

  public void disBleConnect() throws android.os.RemoteException;

  public void release() throws android.os.RemoteException;

  public void bleRelease() throws android.os.RemoteException;

  /**
   * msgType is sent as a single string and may be null.
   */
  public void sendMsg(String msgType) throws android.os.RemoteException;

}
