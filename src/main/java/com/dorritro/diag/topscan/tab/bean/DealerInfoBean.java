/*
 * Holds a response whose data object carries a dealer's address, code, email and name as strings.
 * Each is read and written through plain accessors with no checks.
 */
package com.dorritro.diag.topscan.tab.bean;

public class DealerInfoBean extends BaseResponseBean{

    /**
     * Null until set, so reading any dealer field needs a null check on getData() first.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * All four fields are strings that stay null when never set; none is trimmed or validated
     * here.
     */
    public static class DataDTO {
        private String dealerAddress;
        private String dealerCode;
        private String dealerEmail;
        private String dealerName;

        public String getDealerAddress() {
            return dealerAddress;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public String getDealerEmail() {
            return dealerEmail;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerAddress(String dealerAddress) {
            this.dealerAddress = dealerAddress;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public void setDealerEmail(String dealerEmail) {
            this.dealerEmail = dealerEmail;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }
    }
}
