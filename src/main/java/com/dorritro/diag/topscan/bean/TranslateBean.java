/*
 * Models a translation response. On top of the shared response base it carries a data list whose
 * entries pair a source text with its translated text. All members are plain accessors.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 翻译结果
 */
public class TranslateBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable like the outer class, so a whole response can be serialized with its entries.
     */
    public static class DataBean implements Serializable {
        private String text;
        private String translatedText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTranslatedText() {
            return translatedText;
        }

        public void setTranslatedText(String translatedText) {
            this.translatedText = translatedText;
        }
    }
}
