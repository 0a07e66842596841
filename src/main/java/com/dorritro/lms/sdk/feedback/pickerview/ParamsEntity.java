/*
 * A picker entry whose codeValue is both the text the picker shows and the value the dialog
 * reports, plus an id and a configClass.
 */
package com.dorritro.lms.sdk.feedback.pickerview;

public class ParamsEntity implements PickerView.PickerItem{
    /**
     * 选项码
     */
    public  String  codeValue ;
    public int  id ;
    public int  configClass ;
    @Override
    public String getText() {
        return codeValue;
    }
    public ParamsEntity (){

    }
    public ParamsEntity (int  id , String  codeValue ){
        this.codeValue = codeValue ;
        this.id =  id ;
    }

    public ParamsEntity (int  id , String  codeValue, int configClass ){
        this(id, codeValue);
        this.configClass = configClass;
    }

    /**
     * This constructor leaves id and configClass at 0, and the no-arg one also leaves codeValue
     * null.
     */
    public ParamsEntity(String codeValue) {
        this.codeValue = codeValue;
    }
}
