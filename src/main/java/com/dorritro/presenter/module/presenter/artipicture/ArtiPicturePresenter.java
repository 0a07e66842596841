/*
 * Pushes an ArtiPictureBean to the registered view in a fixed order: title, then text, buttons and
 * picture. If no view is registered, the bean is ignored.
 */
package com.dorritro.presenter.module.presenter.artipicture;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.atripicture.ArtiPictureView;

/**
 * 图片UI
 */
public class ArtiPicturePresenter extends BasePresenter<ArtiPictureView> {

    public void setBean(ArtiPictureBean bean) {
        diagnoseUI(bean);
    }


    private void diagnoseUI(ArtiPictureBean bean) {
        if (getView() != null) {
            getView().setTitle(bean.title);
            getView().AddText();

            getView().addButton();

            getView().AddPicture();

        }
    }

    @Override
    protected void onViewDestroy() {
    }
}
