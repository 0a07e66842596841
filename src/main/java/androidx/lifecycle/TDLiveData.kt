/*
 * Extends MutableLiveData so that each observer added through observe is wrapped and skips the
 * value already held when it subscribes, getting only later updates. A setValue call off the main
 * thread is sent on through postValue.
 */
package androidx.lifecycle

import android.os.Looper
import com.dorritro.wallet.utils.TdWalletLog

private const val TAG = "TDLiveData"

class TDLiveData<T>(value: T? = null) : MutableLiveData<T>(value) {
    private val wrappers = HashMap<Observer<in T>, TTObserver<T>>()
    // Observers registered after a value has been set skip that existing value
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A version of -1 means no value has been set yet, so the wrapper delivers right away;
        // registering the same observer again reuses its first wrapper.
        val wrapper = wrappers.getOrPut(observer) { TTObserver<T>(observer, getVersion() <= -1, this) }
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper == null) wrappers.values.removeAll { it === observer }
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    override fun setValue(value: T) {
        try {
            if (isMainThread()) {
                super.setValue(value)
            } else {
                // Posted values reach observers later on the main thread, so getValue right after
                // this call can still return the old value.
                postValue(value)
            }
        }catch (e:Exception){
            TdWalletLog.d(TAG,"setValue: ${e.stackTraceToString()}")
            throw e
        }
    }

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    private class TTObserver<T>(private val realObserver: Observer<in T>, private var isDispatch: Boolean = true,
        private val liveData: LiveData<T>? = null) :
        Observer<T> {
        private val startVersion = liveData?.getVersion()
        override fun onChanged(value: T) {
            // With startVersion 3, the replay at version 3 is dropped once; a later set raises the
            // version to 4, and that value passes through.
            if (isDispatch || liveData?.getVersion() != startVersion) {
                isDispatch = true
                realObserver.onChanged(value)
            } else {
                isDispatch = true
            }
        }
    }

}
