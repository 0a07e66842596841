/*
 * Base ViewModel holding a loading flag as LiveData that subclasses can set.
 */
package com.dorritro.wallet.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class WalletBaseViewModel : ViewModel() {

    var mLoading = MutableLiveData<Boolean>()
}
