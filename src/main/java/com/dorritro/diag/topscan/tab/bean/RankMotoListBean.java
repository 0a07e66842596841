/*
 * Carries a ranking like RankListBean but with its own nested types. The DataBean holds a records
 * list and a separate userRankResVO entry. Each entry keeps a rank, a name, a picture reference
 * and a feedbackNum count. Its RankingListBean is a different type from the one in RankListBean,
 * so entries cannot be passed between the two.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 摩托车排行榜
 */
public class RankMotoListBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored apart from records and never looked up in the list.
         */
        private RankingListBean userRankResVO;
        /**
         * Null until set; entries keep the order they were given in.
         */
        private List<RankingListBean> records;

        public RankingListBean getUserRankResVO() {
            return userRankResVO;
        }

        public void setUserRankResVO(RankingListBean userRankResVO) {
            this.userRankResVO = userRankResVO;
        }

        public List<RankingListBean> getRecords() {
            return records;
        }

        public void setRecords(List<RankingListBean> records) {
            this.records = records;
        }

        public static class RankingListBean implements Serializable {
            private int rank;
            private String userName;
            private String profilePicture;
            /**
             * An int that reads 0 when unset.
             */
            private int feedbackNum;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getProfilePicture() {
                return profilePicture;
            }

            public void setProfilePicture(String profilePicture) {
                this.profilePicture = profilePicture;
            }

            public int getFeedbackNum() {
                return feedbackNum;
            }

            public void setFeedbackNum(int feedbackNum) {
                this.feedbackNum = feedbackNum;
            }
        }
    }
}
