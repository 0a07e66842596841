/*
 * Both ends of the Binder interface for IMemoryManager. A service in one process subclasses this
 * class and implements setFile and startRemoteActivity, and onTransact unpacks incoming calls into
 * those methods. Callers in another process get a MemoryManagerProxy, which writes the same
 * arguments in the same order. connectBinder hands a binder to gDefault, whose create turns it
 * into the interface through asInterface, and getMemoryFileManager reads it back through the same
 * object. setFile carries a file descriptor, a name and an item id, and each transaction checks
 * the descriptor token first.
 */
package com.dorritro.diagnose.ashmem;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * IMemoryManager 的 Binder 两端：界面进程的服务端继承本类（onTransact 分发到 setFile /
 * startRemoteActivity）；诊断进程连上服务后用 connectBinder 保存代理，之后由
 * getMemoryFileManager 取得，把共享内存的文件描述符交给界面进程
 */
public abstract class MemoryManagerNative extends Binder implements IMemoryManager {

    /**
     * asInterface gives the local object when the binder is in this process and a proxy otherwise.
     */
    private static final Singleton<IMemoryManager, IBinder> gDefault = new Singleton<IMemoryManager, IBinder>() {
        @Override
        public IMemoryManager create(IBinder binder) {
            return asInterface(binder);
        }
    };

    public MemoryManagerNative() {
        // Registers this object under the descriptor so that queryLocalInterface in the same
        // process returns it directly, without parceling.
        attachInterface(this, descriptor);
    }

    /** 本进程内直接返回服务对象，跨进程返回代理 */
    public static IMemoryManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IMemoryManager in = (IMemoryManager) obj.queryLocalInterface(descriptor);
        if (in != null) {
            return in;
        }
        return new MemoryManagerProxy(obj);
    }

    /** 诊断进程绑定到界面进程的服务后调用，保存其代理 */
    public static void connectBinder(IBinder binder) {
        gDefault.get(binder);
    }

    /** connectBinder 之前为 null */
    public static IMemoryManager getMemoryFileManager() {
        return gDefault.get(null);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case SET_FILE_TRANSACTION: {
                // Rejects a parcel whose interface token does not match the descriptor.
                data.enforceInterface(descriptor);
                // A leading int tells whether a descriptor follows, with 0 meaning null; this
                // matches the proxy writing 1 or 0. The read order here (flag, descriptor, name,
                // itemId) must match the write order in MemoryManagerProxy.setFile exactly.
                ParcelFileDescriptor pfd = data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null;
                String name = data.readString();
                int itemId = data.readInt();
                setFile(pfd, name, itemId);
                // Writes the no-exception header that the proxy's reply.readException consumes.
                reply.writeNoException();
                return true;
            }
            case START_REMOTE_ACTIVITY_TRANSACTION: {
                data.enforceInterface(descriptor);
                startRemoteActivity();
                reply.writeNoException();
                return true;
            }
            default:
                // Codes other than the two above go to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class MemoryManagerProxy implements IMemoryManager {
        private final IBinder mRemote;

        MemoryManagerProxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            // Returns the remote binder, not the proxy itself.
            return mRemote;
        }

        @Override
        public void setFile(ParcelFileDescriptor parcelFileDescriptor, String name, int itemId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                if (parcelFileDescriptor != null) {
                    data.writeInt(1);
                    parcelFileDescriptor.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeString(name);
                data.writeInt(itemId);
                // Flags value 0 makes the call synchronous: it blocks until the other side's
                // onTransact has returned.
                mRemote.transact(SET_FILE_TRANSACTION, data, reply, 0);
                // Rethrows any exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void startRemoteActivity() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                // Sends only the interface token; the reply still carries the exception header
                // that readException checks.
                mRemote.transact(START_REMOTE_ACTIVITY_TRANSACTION, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
