/*
 * Holds one vehicle entry as a Serializable bean: names, version, file paths and sizes, language
 * data, and several String-to-String maps. The getters for name, version, serverName and softCode
 * turn null into ""; the two function-mask getters turn null or "" into "0"; the getters for
 * basefunc, listLanguage, maintenance, spcfuntype, serverNameByLanguage and langFunctionMask
 * create an empty collection when the field is null. Each such getter stores its replacement, so a
 * read can change the bean's state. The other getters, such as those for fileSize, path,
 * customize, iniSystem and languageNameHashMap, may return null.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 车型对象
 */
public class VehicleInfoBean implements Serializable {

    /**
     * A stream written under a different serialVersionUID will not be read back into this class.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Fields are package-private, so same-package code can read them directly and skip the
     * getters' null defaults.
     */
    String name;
    String version;
    String path;
    String sn;
    String maintain;
    String publishTime;

    String vin;
    String serverName;
    /**
     * Selection flag written by setCheck; it defaults to false.
     */
    boolean check;

    String originalPath;
    String labFunctionMask;
    HashMap<String, String> langFunctionMask;
    /**
     * Size kept as display text, separate from the numeric fileLength; neither is derived from the
     * other here.
     */
    String fileSize;
    String softCode;
    String language;
    String area;
    HashMap<String, String> languageNameHashMap;
    List<String> listLanguage;
    HashMap<String, String> maintenance;
    HashMap<String, String> serverNameByLanguage;
    String system;
    String link;
    /**
     * Primitive long, so it is 0 until set.
     */
    long fileLength;
    String sourceFunctionMask;
    int downType;
    int delStatue;
    String vehiclInfo;
    HashMap<String, String> customize;
    HashMap<String, String> iniSystem;
    /**
     * The only private field apart from serialVersionUID; reached through getSplitType and
     * setSplitType.
     */
    private int splitType;
    HashMap<String, String> basefunc;
    HashMap<String, String> spcfuntype;
    boolean isUpdate;


    public HashMap<String, String> getBasefunc() {
        // The map created here is the one stored and returned, so entries a caller puts into it
        // stay in the bean.
        if (basefunc == null) {
            basefunc = new HashMap<>();
        }
        return basefunc;
    }

    public void setBasefunc(HashMap<String, String> basefunc) {
        this.basefunc = basefunc;
    }

    public List<String> getListLanguage() {
        // Creates and stores an empty list on first read, so additions through the returned list
        // persist.
        if (listLanguage == null) {
            this.listLanguage = new ArrayList<String>();
        }
        return listLanguage;
    }

    public void setListLanguage(List<String> listLanguage) {
        this.listLanguage = listLanguage;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public HashMap<String, String> getMaintenance() {
        // Same lazy pattern: an empty map is stored and returned when the field is null.
        if (maintenance == null) {
            this.maintenance = new HashMap<>();
        }
        return maintenance;
    }

    public void setMaintenance(HashMap<String, String> maintenance) {
        this.maintenance = maintenance;
    }

    public HashMap<String, String> getSpcfuntype() {
        if (spcfuntype == null) {
            this.spcfuntype = new HashMap<>();
        }
        return spcfuntype;
    }

    public void setSpcfuntype(HashMap<String, String> spcfuntype) {
        this.spcfuntype = spcfuntype;
    }

    public HashMap<String, String> getServerNameByLanguage() {
        if (serverNameByLanguage == null) {
            this.serverNameByLanguage = new HashMap<>();
        }
        return serverNameByLanguage;
    }

    public void setServerNameByLanguage(HashMap<String, String> serverNameByLanguage) {
        this.serverNameByLanguage = serverNameByLanguage;
    }

    public String getSourceFunctionMask() {
        // isEmpty covers both null and "", so either case becomes "0" and is stored.
        if (TextUtils.isEmpty(sourceFunctionMask)) {
            sourceFunctionMask = "0";
        }
        return sourceFunctionMask;
    }

    public void setSourceFunctionMask(String sourceFunctionMask) {
        this.sourceFunctionMask = sourceFunctionMask;
    }

    public String getLabFunctionMask() {
        // A null or "" mask is stored as "0" before it is returned.
        if (TextUtils.isEmpty(labFunctionMask)) {
            labFunctionMask = "0";
        }
        return labFunctionMask;
    }

    public void setLabFunctionMask(String labFunctionMask) {
        this.labFunctionMask = labFunctionMask;
    }

    public HashMap<String, String> getLangFunctionMask() {
        if (langFunctionMask == null) {
            langFunctionMask = new HashMap<>();
        }
        return langFunctionMask;
    }

    public void setLangFunctionMask(HashMap<String, String> langFunctionMask) {
        this.langFunctionMask = langFunctionMask;
    }

    public String getVersion() {
        // The adapter relies on this never being null when it sets the version text.
        if (version == null) {
            version = "";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getName() {
        // An empty name here makes the demo adapter fall back to its default name string.
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaintain() {
        return maintain;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The parameter name differs, but it writes the check field.
     */
    public void setCheck(boolean isSelected) {
        this.check = isSelected;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getServerName() {
        if (serverName == null) {
            serverName = "";
        }
        return serverName;
    }

    /**
     * Writes serverName despite the parameter name.
     */
    public void setServerName(String series) {
        this.serverName = series;
    }

    public String getFileSize() {
        // No default: may return null, in which case the demo adapter's description leaves the
        // size out.
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getSoftCode() {
        // Turns null into "" and stores it.
        if (softCode == null) {
            softCode = "";
        }
        return softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public HashMap<String, String> getLanguageNameHashMap() {
        // Unlike the other maps, no empty map is created, so this may return null.
        return languageNameHashMap;
    }

    public void setLanguageNameHashMap(HashMap<String, String> languageNameHashMap) {
        this.languageNameHashMap = languageNameHashMap;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getDelStatue() {
        return delStatue;
    }

    public void setDelStatue(int delStatue) {
        this.delStatue = delStatue;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public HashMap<String, String> getCustomize() {
        // May return null; no lazy default here.
        return customize;
    }

    public void setCustomize(HashMap<String, String> customize) {
        this.customize = customize;
    }

    public HashMap<String, String> getIniSystem() {
        // May return null; no lazy default here.
        return iniSystem;
    }

    public void setIniSystem(HashMap<String, String> iniSystem) {
        this.iniSystem = iniSystem;
    }

    public String getVehiclInfo() {
        return vehiclInfo;
    }

    public void setVehiclInfo(String vehiclInfo) {
        this.vehiclInfo = vehiclInfo;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }
}
