/*
 * Declares a Binder interface for two remote calls, each sent with its own transaction code
 * counted from FIRST_CALL_TRANSACTION, under a fixed descriptor string.
 */
package com.dorritro.diagnose.ashmem;

import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/***********************************************************
 * 文件描述：用户界面层Binder代理接口
 ************************************************************/
public interface IMemoryManager extends IInterface
{
	public void setFile(ParcelFileDescriptor parcel_file_descriptor, String outcallback_interface_binder_name, int item_id) throws RemoteException;
	public void startRemoteActivity() throws RemoteException;
	
	/*保证镜像接口必须与真实接口保持一致*/
	public static final String descriptor = "com.dorritro.artidiag.ad900";
	/**
	 * setFile uses the first user transaction code and startRemoteActivity the next, so the remote
	 * side must number them the same way.
	 */
	static final int SET_FILE_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;
	static final int START_REMOTE_ACTIVITY_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 1;
}
