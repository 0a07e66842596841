package com.dorritro.diag.topscan.module.diagnose.filedialog.bean;

/**
 * One row of the file dialog: a file or folder by name and path, or the "root" and "last" (parent
 * folder) rows the dialog puts first.
 */
public class FileBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
