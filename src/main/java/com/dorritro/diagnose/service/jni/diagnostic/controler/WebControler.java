/*
 * Keeps per-id WebBean state for an HTML view. setupById creates a bean, setTitle, setPath,
 * setContent and setBackVisible fill it and name the change in action, and addBtn appends buttons
 * and returns their ids. Beans live in one static map shared by every instance, so every setter
 * needs setupById first.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;

import java.util.HashMap;

public class WebControler {
    private static HashMap<Integer, WebBean> mWebBeans = new HashMap<>();
    private static WebControler instance = null;

    public static WebControler getInstance() {
        if (instance == null) {
            instance = new WebControler();
        }
        return instance;
    }

    /**
     * Reassigns the shared static map, so constructing another instance drops every bean stored so
     * far.
     */
    public WebControler() {
        mWebBeans = new HashMap<>();
    }

    public void clear() {
        LLog.e("ctrl_log", "menu control clear: " + mWebBeans.size());
        mWebBeans.clear();
    }

    public WebBean getById(int id) {
        if (mWebBeans.get(id) != null)
            return mWebBeans.get(id);
        else
            return null;
    }

    public void setupById(int id) {
        WebBean webBean = new WebBean();
        webBean.id = id;
        mWebBeans.put(id, webBean);
    }

    public void clearById(int id) {
        // Keeps the key but maps it to null, so later setters for this id throw until setupById
        // runs again.
        mWebBeans.put(id, null);
    }

    public void setTitle(int id, String title) {
        mWebBeans.get(id).title = title;
        mWebBeans.get(id).action = "InitTitle";
    }

    public void setPath(int id, String path) {
        mWebBeans.get(id).path = path;
        mWebBeans.get(id).action = "LoadHtmlFile";
    }

    public void setContent(int id, String content) {
        mWebBeans.get(id).content = content;
        mWebBeans.get(id).action = "LoadHtmlContent";
    }

    public void setBackVisible(int id, boolean visible) {
        // The visible argument is stored unchanged in backBtnHide.
        mWebBeans.get(id).backBtnHide = visible;
        mWebBeans.get(id).action = "SetBackHide";
    }

    public int addBtn(int id, String txt) {
        WebBean.WebButton btn = new WebBean.WebButton();
        btn.text = txt;
        // Button ids start at 256 and follow the list size, so the first button gets 256 and the
        // third 258.
        btn.index = mWebBeans.get(id).btnList.size() + 256;

        mWebBeans.get(id).btnList.add(btn);
        return btn.index;
    }
}
