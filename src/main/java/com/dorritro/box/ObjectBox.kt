package com.dorritro.box

import android.content.Context
import io.objectbox.Box
import io.objectbox.BoxStore

class ObjectBox private constructor(context: Context) {
    private var mStore: BoxStore = MyObjectBox.builder().androidContext(context).name(context.packageName).build()

    companion object {
        @Volatile
        private var sInstance: ObjectBox? = null

        @Synchronized
        fun getInstance(context: Context): ObjectBox{
            // One open store is shared; a new one is built, from the application context so no Activity is held, only when none is open.
            return sInstance?.takeIf { !it.mStore.isClosed }
                ?: ObjectBox(context.applicationContext).also { sInstance = it }
        }
    }

    fun <T> getBox(clazz: Class<T>): Box<T> = mStore.boxFor(clazz)

    fun removeAll(){
        mStore.removeAllObjects()
    }

    fun release(){
        // This thread's resources are freed before the store closes.
        mStore.closeThreadResources()
        mStore.close()
    }

}
