package com.dorritro.box

import android.content.Context
import io.objectbox.Box
import io.objectbox.BoxStore

class ObjectBox private constructor(context: Context) {
    private var mStore: BoxStore = MyObjectBox.builder().androidContext(context).name(context.packageName).build()

    companion object {
        fun getInstance(context: Context): ObjectBox{
            // Each call builds a new store, from the application context so no Activity is held.
            return ObjectBox(context.applicationContext)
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
