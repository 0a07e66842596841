/*
 * Carries a ranking. The DataBean holds a ranking list and a separate entry for the current user,
 * both of the same RankingListBean type. The current-user entry is stored apart from the list and
 * is never looked up in it. Each entry keeps a rank, a name, a picture reference, three counters
 * and a ratio, all stored as given.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜
 */
public class RankListBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, and independent of rankingList.
         */
        private RankingListBean currentUser;
        /**
         * Entries stay in the order the setter was given; nothing here sorts them by rank.
         */
        private List<RankingListBean> rankingList;

        public RankingListBean getCurrentUser() {
            return currentUser;
        }

        public void setCurrentUser(RankingListBean currentUser) {
            this.currentUser = currentUser;
        }

        /**
         * Returns the stored list itself, so reordering it changes this bean.
         */
        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        public static class RankingListBean implements Serializable {
            /**
             * Stored as given, with no check that it matches the entry's position in rankingList.
             */
            private int rank;
            private String userName;
            private String profilePicture;
            /**
             * num, currentMonthNum and currentWeekNum are separate ints, and no relation between
             * them is enforced.
             */
            private int num;
            private int currentMonthNum;
            private int currentWeekNum;
            /**
             * A double stored as given. Whether it holds a fraction or a percentage is not set by
             * this class.
             */
            private double monthOnMonthRatio;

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getCurrentMonthNum() {
                return currentMonthNum;
            }

            public void setCurrentMonthNum(int currentMonthNum) {
                this.currentMonthNum = currentMonthNum;
            }

            public int getCurrentWeekNum() {
                return currentWeekNum;
            }

            public void setCurrentWeekNum(int currentWeekNum) {
                this.currentWeekNum = currentWeekNum;
            }

            public double getMonthOnMonthRatio() {
                return monthOnMonthRatio;
            }

            public void setMonthOnMonthRatio(double monthOnMonthRatio) {
                this.monthOnMonthRatio = monthOnMonthRatio;
            }
        }
    }
}
