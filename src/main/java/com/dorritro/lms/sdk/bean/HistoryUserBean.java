/*
 * Remembers an e-mail and password pair and keeps the pair serializable. Identity depends on the
 * e-mail alone.
 */
package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

/** An account once used on this device (shown in the account lists of the login screens). */
public class HistoryUserBean implements Serializable {
    public String email;
    public String password;

    public HistoryUserBean() {
    }

    public HistoryUserBean(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Two records with the same e-mail are equal whatever their passwords, so a set keeps one
     * entry per address. A record with a null e-mail equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryUserBean && email != null && email.equals(((HistoryUserBean) o).email);
    }

    /**
     * Uses the same e-mail-only rule as equals, and a null e-mail hashes to 0.
     */
    @Override
    public int hashCode() {
        return email == null ? 0 : email.hashCode();
    }
}
