/*
 * Plain mutable holder for one first-level menu entry: name, icon path, translated name, index and
 * its child entries.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.bean;

import java.util.ArrayList;

public class HidMenuData {
    public String name = "";
    public String iconPath = "";
    public ArrayList<HidMenuNoteData> list = new ArrayList<>();
    public int firstIndex = 0;
    /* 多语言翻译  */
    public String nameTranslate = "";

}
