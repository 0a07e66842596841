/*
 * Drives Bluetooth pairing actions on a BluetoothDevice through reflection. Each method looks up a
 * method by name on the given class and invokes it on the device, returning its Boolean result.
 * Four of them use getMethod, which finds public methods including inherited ones, and pass every
 * reflection exception on to the caller. setPin instead uses getDeclaredMethod, catches every
 * exception and reports failure as false.
 */
package com.dorritro.diag.topscan.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class PairUtil {
    //与设备配对
    static public boolean createBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        // getMethod throws NoSuchMethodException when btClass has no public method with this name.
        // Exceptions thrown inside the invoked method arrive wrapped in InvocationTargetException.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        // A null return from the invoked method makes this unboxing throw NullPointerException.
        return returnValue.booleanValue();
    }

    //与设备解除配对
    static public boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Sends the string's bytes as the pairing PIN, for example "1234" as four bytes.
     */
    static public boolean setPin(Class btClass, BluetoothDevice btDevice,
                                 String str) throws Exception {
        try {
            // getDeclaredMethod searches btClass itself only, not its superclasses. Every
            // exception here is logged and the method then returns false, and the PIN bytes use
            // the platform default charset.
            Method removeBondMethod = btClass.getDeclaredMethod("setPin",
                    new Class[]{byte[].class});
            Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice,
                    new Object[]{str.getBytes()});
            return returnValue.booleanValue();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after one of the catch blocks above has logged an exception.
        return false;
    }

    // 取消用户输入
    static public boolean cancelPairingUserInput(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        // The lookup, invoke and cast steps match createBond, so the same exceptions reach the
        // caller.
        Method createBondMethod = btClass
                .getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }


    // 取消配对
    static public boolean cancelBondProcess(Class btClass,
                                            BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }
}
