/*
 * Android account authenticator exposed through this service: the system binds, receives the
 * authenticator's binder, and calls it for account operations. Adding an account, or asking for a
 * token that isn't cached, returns an intent that opens the one-key login screen rather than a
 * finished result; the other operations return null.
 */
package com.dorritro.lms.sdk.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorritro.lms.sdk.activity.chinese.LoginForOneKeyActivity;

/**
 * Account authenticator service for Account Management.
 *
 */
public class AccountService extends Service {

    public static String KEY_GROUP_ACCOUNT = "com.dorritro.account";
    public static String KEY_GROUP_ACCOUNT_NEW = "com.dorritro.accountnew";

    private AbstractAccountAuthenticator authenticator;
    /**
     * Extra key set to true on the login intent that addAccount builds.
     */
    public static final String KEY_NEW_ACCOUNT = "NewAccount";

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance; onBind can use it without a check because Android runs
        // onCreate before onBind.
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    private static class AccountAuthenticator extends AbstractAccountAuthenticator {
        private final Context context;

        AccountAuthenticator(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            // No account is created here: AccountManager launches the intent stored under
            // KEY_INTENT, and the response object travels with it so the login screen can report
            // the outcome.
            Bundle reply = new Bundle();
            Intent intent = new Intent(context, LoginForOneKeyActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            intent.putExtra(KEY_NEW_ACCOUNT, true);
            intent.putExtra(AccountManager.KEY_AUTHENTICATOR_TYPES, authTokenType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            // options may be null, as when getAuthToken passes null loginOptions.
            intent.putExtra(AccountManager.KEY_USERDATA, options);
            reply.putParcelable(AccountManager.KEY_INTENT, intent);
            return reply;
        }

        /**
         * Null from this and the following unsupported operations gives the caller no result
         * bundle.
         */
        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) throws NetworkErrorException {
            final AccountManager am = AccountManager.get(context);
            // Only a token already cached by AccountManager is used; no token is fetched from a
            // server here.
            String authToken = am.peekAuthToken(account, authTokenType);

            if (authToken == null) {
                // The stored password is read but no login is attempted here
                TextUtils.isEmpty(am.getPassword(account));
            }

            // With a cached token the result carries account name, type and token; without one it
            // falls through to addAccount, so the caller gets a login intent instead.
            if (authToken != null) {
                final Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                return result;
            } else {
                return addAccount(response, account.type, authTokenType, null, loginOptions);
            }
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) throws NetworkErrorException {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
            return null;
        }
    }
}
