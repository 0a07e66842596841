package com.dorritro.lms.sdk.bean;

import java.util.List;

/** Person info and vehicle list of the logged-in user; result false when nobody is logged in. */
public class UserInfoBean {
    private boolean result;
    private PersonInfoBean personInfoBean;
    private List<VehicleBean> vehicleBean;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public PersonInfoBean getPersonInfoBean() {
        return personInfoBean;
    }

    public void setPersonInfoBean(PersonInfoBean personInfoBean) {
        this.personInfoBean = personInfoBean;
    }

    public List<VehicleBean> getVehicleBean() {
        return vehicleBean;
    }

    public void setVehicleBean(List<VehicleBean> vehicleBean) {
        this.vehicleBean = vehicleBean;
    }
}
