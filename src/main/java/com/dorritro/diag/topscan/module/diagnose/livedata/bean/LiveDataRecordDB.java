/*
 * Plain mutable holder for one stored record: a nullable Long id, an int sort value and two
 * strings, read and written through the accessors below or the public id field, with nothing
 * validated or derived.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.bean;

public class LiveDataRecordDB {
    public Long dbid;
    private int sort;
    private String fileName;
    private String jsonListStr;

    public LiveDataRecordDB(Long dbid, int sort, String fileName, String jsonListStr) {
        this.dbid = dbid;
        this.sort = sort;
        this.fileName = fileName;
        this.jsonListStr = jsonListStr;
    }
    /**
     * Leaves dbid, fileName and jsonListStr null and sort at 0 until the setters run.
     */
    public LiveDataRecordDB() {

    }

    public Long getDbid() {
        return dbid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getJsonListStr() {
        return jsonListStr;
    }

    public int getSort() {
        return sort;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setJsonListStr(String jsonListStr) {
        this.jsonListStr = jsonListStr;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
