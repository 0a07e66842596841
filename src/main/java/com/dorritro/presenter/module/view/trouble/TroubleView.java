/*
 * Contract for a trouble view on top of MVPView: a title setter, an item list of TroubleBean.Item,
 * and a map from integer keys to strings.
 */
package com.dorritro.presenter.module.view.trouble;

import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.presenter.module.view.MVPView;

import java.util.HashMap;
import java.util.List;

public interface TroubleView extends MVPView{
    void setTitle(String title);
    void addItem(List<TroubleBean.Item> itemList);

    /**
     * The parameter is typed as HashMap, not Map, so callers must pass that concrete class.
     */
    void setRepairManualInfo(HashMap<Integer, String> infoMap);


}
