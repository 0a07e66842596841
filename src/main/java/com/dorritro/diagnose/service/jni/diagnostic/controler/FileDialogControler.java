/*
 * Holds one file-dialog bean per integer id in a static map. setupById creates the bean, init
 * records the save flag and a path, and setFilter stores the filter, with each setter writing its
 * own name into action. Both setters need setupById first, because they dereference get(id)
 * directly.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;

import java.util.HashMap;

public class FileDialogControler {
    private  static HashMap<Integer, FileDialogBean>  mBeans = new HashMap();
    private static FileDialogControler instance = null;

    public static FileDialogControler getInstance() {
        if (instance == null) {
            instance = new FileDialogControler();
        }
        return instance;
    }

    public FileDialogControler() {

        mBeans = new HashMap();
    }

    //清除
    public void clear() {
        mBeans.clear();
    }

    /**
     * 根据ID获取实例
     *
     * @param id
     * @return
     */
    public FileDialogBean getById(int id) {
        if (mBeans.get(id) != null) {
            return mBeans.get(id);
        } else {
            return null;
        }
    }

    /**
     * 根据ID初始化
     *
     * @param id
     */
    public void setupById(int id) {
        FileDialogBean bean = new FileDialogBean();
        bean.id = id;
        mBeans.put(id, bean);
    }

    /**
     * 根据ID清除
     *
     * @param id
     */
    public void clearById(int id) {
        // Leaves the key mapped to null, which getById returns just as it does for a missing id.
        mBeans.put(id, null);
    }

    public void init(int id, boolean isSave, String title){
        mBeans.get(id).type=isSave;
        // The title argument is stored in the path field, not in a title field.
        mBeans.get(id).path=title;
        mBeans.get(id).action="Init";
    }

    public void setFilter(int id,String filter){
        mBeans.get(id).filter=filter;
        mBeans.get(id).action="SetFilter";
    }
}
