/*
 * Holds one stored record that ties a login name to a serial number, a URL and a type code, and
 * SNBeanDao persists it.
 */
package com.dorritro.diag.topscan.bean;

import java.io.Serializable;

public class SNBean implements Serializable {

    /**
     * Fixed value, so instances serialized earlier still read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1L;
    /**
     * id
     */
    public Long dbid;

    /**
     * 登陆账号
     */
    String loginName;
    /**
     * SN
     */
    String sn;
    String enUrl;
    /**
     * A primitive type, so it is never null; it defaults to 0 with the no-argument constructor and
     * is stored in a NOT NULL column.
     */
    int snType;

    /**
     * SNBeanDao.readEntity calls this with the columns in this argument order, and a null dbid
     * means the record has not been inserted yet.
     */
    public SNBean(Long dbid, String loginName, String sn, String enUrl, int snType) {
        this.dbid = dbid;
        this.loginName = loginName;
        this.sn = sn;
        this.enUrl = enUrl;
        this.snType = snType;
    }
    public SNBean() {
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getEnUrl() {
        return enUrl;
    }

    public void setEnUrl(String enUrl) {
        this.enUrl = enUrl;
    }

    public int getSnType() {
        return snType;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }
}
