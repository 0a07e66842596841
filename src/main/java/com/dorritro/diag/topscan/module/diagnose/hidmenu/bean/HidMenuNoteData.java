/*
 * Plain mutable holder for one second-level menu entry with name, translated name, description,
 * status, index and highlight flag. Its toString prints every field except the translated name,
 * and all fields start as empty strings, zero or false.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.bean;

public class HidMenuNoteData {
    public String name = "";
    /* 多语言翻译  */
    public String nameTranslate = "";
    public String describe = "";
    public int status = 0;
    public int secondIndex = 0;
    public boolean isHighlight = false;

    @Override
    public String toString() {
        return "HidMenuNoteData{" +
                "name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", status=" + status +
                ", secondIndex=" + secondIndex +
                ", isHighlight=" + isHighlight +
                '}';
    }
}
