/*
 * Caches one lazily created instance per holder, creating it under the holder's lock.
 */
package com.dorritro.diagnose.ashmem;

public abstract class Singleton<T, M> {
    private T mInstance;
 
    public abstract T create(M m);
 
    public T get(M m) {
        synchronized (this) {
            // Once built, the argument to later get calls is ignored.
            if (mInstance == null) {
                mInstance = create(m);
            }
            return mInstance;
        }
    }
}
