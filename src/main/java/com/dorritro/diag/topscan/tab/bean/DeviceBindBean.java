/*
 * Holds a response whose data object carries an email, a phone and an integer isBindOther flag,
 * each stored and returned as given.
 */
package com.dorritro.diag.topscan.tab.bean;

public class DeviceBindBean extends BaseResponseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String email;
        /**
         * A primitive int, so it reads 0 until set; this class attaches no meaning to particular
         * values.
         */
        private int isBindOther;
        private String phone;

        public String getEmail() {
            return email;
        }

        public int getIsBindOther() {
            return isBindOther;
        }

        public String getPhone() {
            return phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIsBindOther(int isBindOther) {
            this.isBindOther = isBindOther;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
