/*
 * Holds a language label, its abbreviation and a selected flag, each behind a getter and setter.
 */
package com.dorritro.diag.topscan.bean;

public class LanguageBean {

    private String language;
    private String languageAbbreviations;
    /**
     * Starts false on a new instance; its accessors are isCheck and setCheck, named without the
     * field's is prefix.
     */
    private boolean isCheck;


    public String getLanguage() {
        return language;
    }

    public String getLanguageAbbreviations() {
        return languageAbbreviations;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageAbbreviations(String languageAbbreviations) {
        this.languageAbbreviations = languageAbbreviations;
    }
}
