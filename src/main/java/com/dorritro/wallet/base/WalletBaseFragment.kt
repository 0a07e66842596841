/*
 * Base fragment giving subclasses a TAG set to their runtime class name.
 */
package com.dorritro.wallet.base

import androidx.fragment.app.Fragment

open class WalletBaseFragment : Fragment() {

    protected val TAG = this.javaClass.simpleName

}
