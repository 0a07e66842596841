/*
 * Holds a response whose data is a list of entries. Each entry has int counters, a charge type, an
 * equity type, a long expiration time and a nested list of per-card details with their own
 * expiration and remaining counts. Values pass through unchanged; nothing here computes, sums or
 * checks them.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class CountBean extends BaseResponseBean {

    /**
     * Null until set, so callers must handle both a missing list and an empty one.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private int available;
        private int balance;
        private int chargeType;
        private List<DetailsDTO> details;
        private int equityType;
        /**
         * A long, unlike the int counters beside it; narrowing it to int in a caller would lose
         * the upper bits.
         */
        private long expirationTime;

        /**
         * Entry-level remaining count. Each DetailsDTO keeps its own remainTimes, and nothing here
         * keeps the two in step or adds one into the other.
         */
        private int remainTimes;

        public int getAvailable() {
            return available;
        }

        public int getBalance() {
            return balance;
        }

        public int getChargeType() {
            return chargeType;
        }

        public List<DetailsDTO> getDetails() {
            return details;
        }

        public int getEquityType() {
            return equityType;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setDetails(List<DetailsDTO> details) {
            this.details = details;
        }

        public void setEquityType(int equityType) {
            this.equityType = equityType;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }

        /**
         * One card's record inside an entry's details list. Its expirationTime and remainTimes are
         * separate from the enclosing entry's fields of the same names.
         */
        public static class DetailsDTO {
            private String cardNo;
            private long expirationTime;
            private int purchaseTimes;
            private int remainTimes;

            public String getCardNo() {
                return cardNo;
            }

            public long getExpirationTime() {
                return expirationTime;
            }

            public int getPurchaseTimes() {
                return purchaseTimes;
            }

            public int getRemainTimes() {
                return remainTimes;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setExpirationTime(long expirationTime) {
                this.expirationTime = expirationTime;
            }

            public void setPurchaseTimes(int purchaseTimes) {
                this.purchaseTimes = purchaseTimes;
            }

            public void setRemainTimes(int remainTimes) {
                this.remainTimes = remainTimes;
            }
        }
    }

}
