/*
 * Boolean AccountManager callback that stores the AccountManagerHelper given to its constructor,
 * while its run method ignores the future it receives.
 */
package com.dorritro.lms.sdk.helper;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

class AccountManagerHelper$3 implements AccountManagerCallback<Boolean> {
    final com.dorritro.lms.sdk.helper.AccountManagerHelper accountManagerHelper;

    AccountManagerHelper$3(com.dorritro.lms.sdk.helper.AccountManagerHelper helper) {
        this.accountManagerHelper = helper;
    }

    public void run(AccountManagerFuture<Boolean> future) {
    }
}
