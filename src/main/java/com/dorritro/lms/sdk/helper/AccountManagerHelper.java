/*
 * Keeps the current app's login as Android AccountManager accounts of the
 * AccountService.KEY_GROUP_ACCOUNT_NEW type. An account named after the LMS software code means
 * the app is logged in, and its user data holds keys such as TOKEN, EMAIL, PASS, DORRITRO_ID,
 * REFRESH_TOKE and USER_INFO. One shared instance caches the login check in isLogin, and
 * addAccountExplicitly sets hasUpdateInfo so the next isLogin() call pauses once while an account
 * is replaced. Logging in goes through addAccountExplicitly, which replaces the app's account and
 * re-adds other accounts with the same DORRITRO_ID using the new data. getAllAccount and
 * getLoggedUsers read all stored accounts back as deduplicated profiles or as email and password
 * pairs, and addSyncAccountNew moves a login kept in SharedPreferences into an account once.
 */
package com.dorritro.lms.sdk.helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.AccountBean;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.service.AccountService;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountManagerHelper {
    /**
     * Cached result of the account lookup. It is null until the first check, then reused by
     * isLogin until a refresh is forced or setLogout sets it to false.
     */
    public  Boolean isLogin = null;
    /**
     * Set when addAccountExplicitly removes an existing account with this app's name; isLogin()
     * then sleeps 200 ms once and clears it.
     */
    public boolean hasUpdateInfo = false;
    private static AccountManagerHelper sInstance;
    private AccountManager mAccountManager;
    private Context mContext;

    /**
     * Synchronized lazy singleton: only the context from the first call is kept, and later calls
     * return the same instance and ignore their argument.
     */
    public static synchronized AccountManagerHelper getInstance(Context mContext) {
        if (sInstance == null) {
            sInstance = new AccountManagerHelper(mContext);
        }
        return sInstance;
    }

    private AccountManagerHelper(Context mContext) {
        if (this.mContext == null) {
            this.mContext = mContext;
        }
        // The AccountManager is bound to the stored context once; every method below queries it
        // directly, so no account list is cached here.
        mAccountManager = AccountManager.get(this.mContext);
    }

    /**
     * 获取token信息
     * @return
     */
    public String getToken() {
        return getAccountDataByKey("TOKEN", false);
    }

    public String getLoginName() {
        return getAccountDataByKey("EMAIL", false);
    }

    public String getLoginPass() {
        return getAccountDataByKey("PASS", false);
    }


    /**
     * key value 数据存储
     * @param key
     * @param value
     * @param addAccount
     */
    public void setAccountDataByKey(String key, String value, boolean addAccount) {
        // An empty key stops here with a warning, before any account is touched.
        if (TextUtils.isEmpty(key)) {
            TLog.w("bcf","account data key is null");
            return;
        }

        final String softwareCode = LMS.getInstance().getSoftwareCode();

        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);

        // Writes to every account whose name equals the software code, not just the first; with no
        // match the value is dropped and nothing reports it.
        for (Account account : accounts) {
            if (account.name.equals(softwareCode)) {
                mAccountManager.setUserData(account, key, value);
                TLog.i("bcf","account data key is set success!");
            }
        }
    }

    /**
     * 通过key 获取对应的数据
     * @param key
     * @return
     */
    public String getAccountDataByKey(String key, boolean addAccount) {
        try {
            final String softwareCode = LMS.getInstance().getSoftwareCode();
            // Without a software code no account can match, so "" is returned at once.
            if (TextUtils.isEmpty(softwareCode)) {
                return "";
            }
            Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
            TLog.i("bcf","current accounts" + Arrays.toString(accounts));
            TLog.i("bcf","查询用户数据--" + key);
            if (accounts != null && accounts.length != 0) {
                for (Account account : accounts) {
                    if (account.name.equals(softwareCode)) {
                        // AccountManager returns null for a key that was never set, so a found
                        // account can still yield null, while every miss below yields "".
                        String value = mAccountManager.getUserData(account, key);
                        TLog.i("bcf","查询到匹配用户，返回 " + key);
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception falls through to the same "" result as no match.
            TLog.e("bcf","--getAccountDataByKey--" + e.getMessage());
        }
        TLog.e("bcf","未查询到匹配用户，没有对应value");
        return "";
    }

    /**
     * 通过key 获取对应的数据
     * @param accountName
     * @return
     */
    public String getAccountDataByKey(String accountName, String key) {
        try {
            if (TextUtils.isEmpty(accountName)) {
                TLog.i("bcf","查询到匹配用户accountName不能为null");
                return "";
            }
            // Same lookup as the other overload, but matched against a caller-given account name
            // instead of the software code, so it can read another app's account.
            Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
            for (Account account : accounts) {
                if (account.name.equals(accountName)) {
                    String value = mAccountManager.getUserData(account, key);
                    TLog.i("bcf","查询到匹配用户，返回 " + key);
                    return value;
                }
            }
        } catch (Exception e) {
            TLog.e("bcf","--getAccountDataByKey--" + e.getMessage());
        }
        TLog.e("bcf","未查询到匹配用户，没有对应value");
        return "";
    }

    public boolean isLogin(Boolean forceUpdate) {
        // Queries AccountManager only on the first call or when forceUpdate is true; otherwise the
        // cached flag is returned.
        if ((isLogin == null) || forceUpdate) {
            isLogin = isLoginReal();
        }
        return isLogin;
    }
    public boolean setLogout() {
        // Only the cache changes; the account stays, so isLogin(true) would report true again
        // while it exists.
        isLogin = false;
        return isLogin;
    }

    /**
     * 是否登录
     * @return true:已登录  false：未登录
     */
    public boolean isLogin() {
        // After addAccountExplicitly has replaced this app's account, the first call waits 200 ms
        // and clears the flag, so later calls do not wait.
        if (hasUpdateInfo) {
            try {
                TLog.i("bcf","正在更新用户token数据，等待200毫秒后继续");
                Thread.sleep(200);
                hasUpdateInfo = false;

            } catch (InterruptedException e) {
                // An interrupt returns false and leaves hasUpdateInfo set, so the next call waits
                // again.
                return false;
            }

        }
        // Never forces a refresh: if a cached value exists, it is returned.
        return isLogin(false);
    }

    /**
     * 软件是否一直存在的情况下 判断用户是否已经登录
     * @return
     */
    private boolean isLoginReal() {
        TLog.i("bcf","isLoginReal: 2");
       return isLoginReal(null);
    }

    public boolean isLoginReal(Account[] accounts) {
        try {
            TLog.i("bcf","isLoginReal: 3");
            final String softwareCode = LMS.getInstance().getSoftwareCode();
            // A null array means the caller supplied none, so the current accounts of the new type
            // are fetched here.
            if (accounts == null) {
                accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
                TLog.i("bcf","isLoginReal: 4");
            }
            TLog.i("bcf","isLoginReal accounts" + JSONObject.toJSONString(accounts));
            // Logged in means some account's name equals the software code; with a null code no
            // name can equal it, and the result is false.
            for (Account account : accounts) {
                if (account.name.equals(softwareCode)) {
                    TLog.i("bcf","查询到匹配用户，是登录状态");
                      return true;
                }
            }
            TLog.w("bcf","未查询到匹配用户，不是登录状态");
            return false;
        } catch (Exception e) {
            // Any exception is treated as not logged in.
            TLog.w("bcf","是否已经登录===" + e.getMessage());
        }
        return false;
    }

    /**
     * 移除账号
     */
    public void removeAccount(String... except) {
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        for (Account account : accounts) {
            // Removes each account whose name is neither except[0] nor, if given, except[1]; at
            // least one name must be passed, and names after the second are ignored. Example:
            // except {"A","B"} with accounts A, B and C removes only C.
            if (!account.name.equals(except[0]) && (except.length <= 1 || !account.name.equals(except[1]))) {
                TLog.w("bcf","退出登录，删除所有已登录账户信息。。。");

                mAccountManager.removeAccountExplicitly(account);

            }
        }
    }

    /**
     * 移除账号
     */
    public void removeAllAccount() {
        // Removes every account of the new type, this app's and others', without checking names.
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        for (Account account : accounts) {
            TLog.w("bcf","退出登录，删除所有已登录账户信息。。。");

            mAccountManager.removeAccountExplicitly(account);
        }
    }

    /**
     * 移除账号
     */
    public void removeAccount() {
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        for (Account account : accounts) {
            // Only the first account named after the software code is removed, then the method
            // returns.
            if (account.name.equals(LMS.getInstance().getSoftwareCode())) {
                TLog.w("bcf","退出登录，删除所有已登录账户信息。。。");
                TLog.w("bcf","退出登录，删除所有已登录账户信息。。。account.name==" +  account.name+"---SoftwareCode==" + LMS.getInstance().getSoftwareCode());


                mAccountManager.removeAccountExplicitly(account);
                return;
            }
        }
    }

    /**
     * 添加新的账户信息
     * @param accountData
     * @param password
     * @return
     */
    public boolean addAccountExplicitly(Bundle accountData, String softwareCode, String password) {
        try {
            // An empty software code cannot name an account, so nothing changes and false is
            // returned.
            if (TextUtils.isEmpty(softwareCode)) {
                return false;
            }

            Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);

            TLog.i("bcf","addAccountExplicitly accounts" + JSONObject.toJSONString(accounts));
            for (Account account : accounts) {

                // Drops any existing account with this name, because
                // AccountManager.addAccountExplicitly returns false for an account that already
                // exists, and flags hasUpdateInfo for isLogin().
                if (account.name.equals(softwareCode)) {
                    hasUpdateInfo = true;
                    TLog.e("bcf","--removeAccountExplicitly==--" +System.currentTimeMillis() );
                    mAccountManager.removeAccountExplicitly(account);
                }
            }

            // Runs after the removal and before the add, so it rewrites the same user's accounts
            // under other names; updateToken skips this app's own name in any case.
            updateSameUserToken(accountData, softwareCode, password);

            TLog.e("bcf","--addAccountExplicitly==--" + System.currentTimeMillis());

            // The result is AccountManager's own: true only when the new account was added, with
            // password and accountData as its user data.
            return mAccountManager.addAccountExplicitly(new Account(softwareCode, AccountService.KEY_GROUP_ACCOUNT_NEW), password, accountData);
        } catch (Exception e) {
            // Any exception returns false; accounts already removed before it stay removed.
            TLog.e("bcf","--addAccountExplicitly--" + e.getMessage());
        }
        return false;
    }

    /**
     * 相同用户需要更新数据
     * @param accountData
     * @param softwareCode
     * @param password
     */
    private void updateSameUserToken(Bundle accountData, final String softwareCode, final String password) {
        try {
            TLog.i("bcf","updateSameUserToken");

            Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);

            TLog.i("bcf","updateSameUserToken accounts" + JSONObject.toJSONString(accounts));

            // Without a DORRITRO_ID in the new data, the same user's other accounts cannot be
            // found, so nothing is updated.
            final String dorritroId = accountData.getString( "DORRITRO_ID");
            if (StringUtils.isEmpty(dorritroId)) {
                return;
            }
            String accountDorritroId;
            for (Account account : accounts) {
                accountDorritroId = mAccountManager.getUserData(account, "DORRITRO_ID");
                // Accounts with no stored DORRITRO_ID are skipped rather than compared.
                if (StringUtils.isEmpty(accountDorritroId)) {
                    continue;
                }
                if (dorritroId.equals(accountDorritroId)) {
                    //同一个用户 更新token
                    updateToken(account, accountData, softwareCode, password);
                }
            }
        } catch (Exception e1) {
            TLog.e("bcf","--updateSameUserToken--" + e1.getMessage());
        }
    }

    /**
     * 更新token
     * @param account
     * @param accountData
     * @param softwareCode
     * @param password
     */
    private void updateToken(Account account, final Bundle accountData, final String softwareCode, final String password) {
        try {
            TLog.i("bcf","updateToken account===" + JSONObject.toJSONString(account));
            // Accounts named after this app are left alone. Others are removed and re-added under
            // the same name, so they take the new password and the whole accountData bundle, token
            // included.
            if (!account.name.equals(softwareCode)) {
                mAccountManager.removeAccountExplicitly(account);
                mAccountManager.addAccountExplicitly(account, password, accountData);
            }
        } catch (Exception e2) {
            TLog.e("bcf","--updateToken--" + e2.getMessage());

        }
    }

    /**
     * 更新个人数据信息
     * @param userInfoBean 当前存储的用户数据信息
     * @return
     */
    public boolean updatePersonData(PersonInfoBean userInfoBean) {
        //本地匹配应用名
        String softwareCode = LMS.getInstance().getSoftwareCode();
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        TLog.i("bcf","before updatePersonData accounts" + JSONObject.toJSONString(accounts));
        for (Account account : accounts) {
            // Only the first account named after the software code is written. True only means
            // that account was found, since setUserData returns nothing to check.
            if (TextUtils.equals(account.name, softwareCode)) {
                //更新UserData 返回为void error 不好确定
                mAccountManager.setUserData(account, "USER_INFO", JSONObject.toJSONString(userInfoBean));
                return true;
            }
        }
        return false;
    }

    /**
     * Same as updatePersonData, with the person data already as JSON text.
     */
    public boolean updatePersonDataJson(String userJson) {
        String softwareCode = LMS.getInstance().getSoftwareCode();
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        for (Account account : accounts) {
            if (TextUtils.equals(account.name, softwareCode)) {
                // Stores the string as given, with no parsing; if it is not valid JSON for
                // PersonInfoBean, getLocalUserInfo later catches the parse error and returns null.
                mAccountManager.setUserData(account, "USER_INFO", userJson);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the stored logins of a deleted user: every account whose EMAIL data is email.
     */
    public void removeDeleteAccount(String email) {
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        for (Account account : accounts) {
            // TextUtils.equals is null-safe, so a null email removes every account that has no
            // EMAIL data.
            if (TextUtils.equals(mAccountManager.getUserData(account, "EMAIL"), email)) {
                mAccountManager.removeAccountExplicitly(account);
            }
        }
    }

    /**
     * 获取本地用户个人数据信息
     * @return userInfoBean 当前存储的用户数据信息  如果返回null  认为当前API 没有登录用户
     */
    public PersonInfoBean getLocalUserInfo() {
        TLog.i("bcf","getLocalUserInfo ");
        PersonInfoBean userInfoBean = null;
        // isLogin() may sleep 200 ms and relies on the cached state, so a stale cache can return
        // null here even when an account exists.
        if (!isLogin()) {
            return userInfoBean;
        }
        //本地匹配应用名
        String softwareCode = LMS.getInstance().getSoftwareCode();
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        TLog.i("bcf","getLocalUserInfo accounts" + JSONObject.toJSONString(accounts));

        for (Account account : accounts) {
            if (TextUtils.equals(account.name, softwareCode)) {
                try {
                    // A parse failure is only printed; userInfoBean stays null and is returned as
                    // if no user were logged in.
                    userInfoBean = JSON.parseObject(mAccountManager.getUserData(account, "USER_INFO"), PersonInfoBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userInfoBean;
            }
        }
        return userInfoBean;
    }

    /**
     * 获取登陆过的历史用户（账号密码bean集合）
     * @return
     */
    @SuppressWarnings("ConstantConditions")
    public List<HistoryUserBean> getLoggedUsers() {
        TLog.i("bcf","getLoggedUsers");
        List<HistoryUserBean> loggedUsers = new ArrayList<>();
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        if (accounts == null || accounts.length == 0) {
            // An empty list, not null, comes back when there are no accounts.
            return loggedUsers;
        }
        for (Account account : accounts) {
                // Default and manager accounts, and any account without EMAIL data, are left out;
                // PASS may be null if it was never stored.
                String alias = mAccountManager.getUserData(account, "EMAIL");
                //排除默认账户
                if (TextUtils.equals(account.name, Config.KEY_DEFAULT_ACCOUNT_NAME)
                        ||TextUtils.equals(account.name, Config.KEY_MANAGER_ACCOUNT_NAME)
                ||TextUtils.isEmpty(alias)) {
                    continue;
                }
                HistoryUserBean historyUserBean = new HistoryUserBean();
                historyUserBean.email = alias;
                historyUserBean.password = mAccountManager.getUserData(account, "PASS");
                loggedUsers.add(historyUserBean);
            }
        return loggedUsers;
    }

    /**
     * 同步表中的新账户数据
     */
    public void addSyncAccountNew() {
        try {
            // The old login is stored as JSON in SharedPreferences under KEY_LOGIN_ACCOUNT plus
            // the software code; an empty value means there is nothing to move.
            String accountOldInfo = (String) SPUtils.getInstance(mContext).get(Config.KEY_LOGIN_ACCOUNT + LMS.getInstance().getSoftwareCode(), "");
            //sp里面有登录信息，准备刷到表里
            if (!TextUtils.isEmpty(accountOldInfo)) {
                TLog.i("bcf","旧版本存储用户信息");

                AccountBean accountBean = GsonUtils.fromJson(accountOldInfo, AccountBean.class);

                final String email = accountBean.getEmail();
                final String token = accountBean.getToken();
                final String pas = accountBean.getPasaword();
                final String dorritroId = accountBean.getDorritroId();
                final String refreshToken = accountBean.getRefreshToken();
                final String userId = accountBean.getUserId();
                // LOGIN_TIME is set to the moment of migration, not taken from the stored bean.
                final String loginTime = System.currentTimeMillis() + "";
                final String loginType = accountBean.getLoginType();
                final String userInfo = accountBean.getPersonInfo();

                Bundle data = new Bundle();
                data.putString( "EMAIL", email);
                data.putString( "TOKEN", token);
                data.putString( "PASS", pas);
                data.putString( "DORRITRO_ID", dorritroId);
                // The key is spelled REFRESH_TOKE, and getAllAccount reads the same spelling, so
                // both must change together.
                data.putString( "REFRESH_TOKE", refreshToken);
                data.putString( "USER_ID", userId);
                data.putString( "LOGIN_TIME", loginTime);
                data.putString( "LOGIN_TYPE", loginType);
                data.putString( "USER_INFO", userInfo);
                // Goes through the normal login path, so an existing account with this name is
                // replaced and hasUpdateInfo is set.
                addAccountExplicitly(data, LMS.getInstance().getSoftwareCode(), pas);
                boolean isRemember = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_REMEMBER_PASSWORD, false);
                TLog.i("bcf",getClass().getSimpleName() + "--mIsRemember==" + isRemember);

                //用户原本就没有勾选 记住密码，没必要保存密码信息
                if (isRemember) {
                    // The password is copied to SharedPreferences only when the remember-password
                    // flag is true.
                    SPUtils.getInstance(mContext).put("PASS", pas);
                }
                // Emptying the entry makes the migration run only once. It is cleared even if
                // addAccountExplicitly returned false, but an exception earlier leaves the entry
                // for the next call to retry.
                SPUtils.getInstance(mContext).put(Config.KEY_LOGIN_ACCOUNT + LMS.getInstance().getSoftwareCode(), "");
            }

        } catch (Exception e) {
            TLog.i("bcf",getClass().getSimpleName() + "--Exception==" + e.getMessage());
        }
    }



    /**
     * 获取当前表中所有的账户信息
     * @return
     */
    public List<PersonInfoBean> getAllAccount() {
        List<PersonInfoBean> infoBeans = new ArrayList<>();
        Account[] accounts;
        // App type 0 also reads the old account type, placing old accounts first. Example: 2 old
        // and 3 new give an array of 5, with the new ones starting at index 2; after deduplication
        // an old entry wins over a new one for the same user.
        if (LMS.getInstance().getAppType() == 0) {
            Account[] oldAccounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT);
            Account[] newAccounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
            accounts = new Account[oldAccounts.length + newAccounts.length];
            System.arraycopy(oldAccounts, 0, accounts, 0, oldAccounts.length);
            System.arraycopy(newAccounts, 0, accounts, oldAccounts.length, newAccounts.length);
        } else {
            accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT_NEW);
        }
        TLog.i("bcf","getAllAccount accounts" + JSONObject.toJSONString(accounts));

        for (Account account : accounts) {
            try {
                PersonInfoBean personInfoBean = JSON.parseObject(mAccountManager.getUserData(account, "USER_INFO"), PersonInfoBean.class);
                // A USER_INFO that parses to null adds nothing for this account.
                if (personInfoBean != null) {
                    // A profile without its own token takes TOKEN and REFRESH_TOKE from the
                    // account data; if there is no token there either, the account is skipped.
                    if (TextUtils.isEmpty(personInfoBean.getToken()) ) {
                        if (TextUtils.isEmpty(mAccountManager.getUserData(account,"TOKEN"))) {
                            continue;
                        }
                        personInfoBean.setToken(mAccountManager.getUserData(account,"TOKEN"));
                        personInfoBean.setRefreshToken(mAccountManager.getUserData(account,"REFRESH_TOKE"));
                    }
                    // Added only when isExist finds no match among the profiles kept so far, so
                    // the first occurrence of a user wins.
                    if (!isExist(infoBeans, personInfoBean)) {
                        infoBeans.add(personInfoBean);
                    }
                }
            } catch (Exception e) {
                // A USER_INFO that fails to parse skips only this account; the loop goes on.
                e.printStackTrace();
            }
        }
        return infoBeans;
    }

    /**
     * 判断账户是否已经在集合中
     * @param infoBeans
     * @param infoBean
     * @return
     */
    private boolean isExist(List<PersonInfoBean> infoBeans, PersonInfoBean infoBean) {
        TLog.i("bcf","isExist查看账号是否存在");
        // The first applicable rule decides. When ConstantUtil.APP_CHANNEL_CHINESE equals
        // "international", a candidate with a phone matches on phone and one without a phone
        // matches on email; list entries lacking that field never match.
        if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
            return infoBeans.stream().anyMatch(personInfo -> {
                if (!TextUtils.isEmpty(infoBean.getPhone())) {
                    if (!TextUtils.isEmpty(personInfo.getPhone())) {
                        return personInfo.getPhone().equals(infoBean.getPhone());
                    }
                    return false;
                } else {
                    if (!TextUtils.isEmpty(personInfo.getEmail())) {
                        return personInfo.getEmail().equals(infoBean.getEmail());
                    }
                    return false;
                }
            });
        }
        // With no-email support, list entries that have an email match on email, and a candidate
        // without one never matches them. Entries without an email match on DORRITRO_ID.
        if (LMS.getInstance().isSupportNoEmail()) {
            return infoBeans.stream().anyMatch(personInfo -> {
                if (!TextUtils.isEmpty(personInfo.getEmail())) {
                    if (!TextUtils.isEmpty(infoBean.getEmail())) {
                        return personInfo.getEmail().equals(infoBean.getEmail());
                    }
                    return false;
                } else {
                    return personInfo.getDorritroId().equals(infoBean.getDorritroId());
                }
            });
        }
        // By default a candidate with no email counts as already present, so getAllAccount leaves
        // it out; a profile whose email is "" is never listed.
        if (TextUtils.isEmpty(infoBean.getEmail())) {
            return true;
        } else {
            return infoBeans.stream().anyMatch(personInfo -> {
                if (!TextUtils.isEmpty(infoBean.getEmail()) && !TextUtils.isEmpty(personInfo.getEmail())) {
                    return personInfo.getEmail().equals(infoBean.getEmail());
                }
                return false;
            });
        }
    }

    /**
     * 移除所有旧类型账户信息
     */
    public void removeAccountForDoi() {
        // Removes every account of the old type, leaving accounts of the new type untouched.
        Account[] accounts = mAccountManager.getAccountsByType(AccountService.KEY_GROUP_ACCOUNT);
        for (Account account : accounts) {
            mAccountManager.removeAccountExplicitly(account);
        }
    }


    private static void onAddAccountExplicitlyDone(AccountManagerFuture future) {

    }

    private static void onUpdateTokenDone(AccountManagerFuture future) {

    }

    private static void onRemoveAccountForDoiDone(AccountManagerFuture future) {

    }

}
