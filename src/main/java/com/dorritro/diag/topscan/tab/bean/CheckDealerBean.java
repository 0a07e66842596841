/*
 * Holds a response whose data object carries a dealer name and two integer flags. Values are
 * stored and read back through plain getters and setters on the nested DealerBean.
 */
package com.dorritro.diag.topscan.tab.bean;

public class CheckDealerBean extends BaseResponseBean{

    /**
     * data : {"dealerName":"aa","isBindDealer":1}
     */

    private DealerBean data;

    public DealerBean getData() {
        return data;
    }

    public void setData(DealerBean data) {
        this.data = data;
    }

    public static class DealerBean {
        /**
         * dealerName : aa
         * isBindDealer : 1
         */

        private String dealerName;
        private int isBindDealer;
        /**
         * Not shown in the sample payload above; as a primitive int it reads 0 until set, never
         * null.
         */
        private int isTrue;

        public String getDealerName() {
            return dealerName;
        }

        public int getIsBindDealer() {
            return isBindDealer;
        }

        public int getIsTrue() {
            return isTrue;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setIsBindDealer(int isBindDealer) {
            this.isBindDealer = isBindDealer;
        }

        public void setIsTrue(int isTrue) {
            this.isTrue = isTrue;
        }
    }
}
