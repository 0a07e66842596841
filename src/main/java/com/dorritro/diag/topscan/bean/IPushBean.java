/*
 * Contract for any type that exposes a title string and a content string.
 */
package com.dorritro.diag.topscan.bean;

public interface IPushBean {
    public String getTitle();

    public String getContent();
}
