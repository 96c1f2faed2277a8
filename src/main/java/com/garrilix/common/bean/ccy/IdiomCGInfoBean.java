/*
 * A plain data holder filled from the server, with public snake_case fields, a few getters, one
 * setter and one derived flag. Callers may read the fields directly or through the getters.
 * is_disable turns the int disable into a boolean that is true only for 1.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** The challenge's state: levels, the cash goal, sign-in, ad pass, lottery, fast pass and the timers (seconds). */
public class IdiomCGInfoBean {
    public List<IdiomLevel> gkList;
    public int is_sign;
    public int distance_gk;
    public String cash_money;
    public int cg_num;
    public AdReward adReward;
    public int cj_surplus_count;
    public int cj_cd_time;
    public int remainingTime;
    public int partTime;
    public int partTimeMax;
    public int sjjsb_time;
    public int fast_num;
    public int disable;
    public String disable_msg;

    /** -1 no sign-in, 0 not signed today, 1 signed. */
    public int isSign() {
        return is_sign;
    }

    public int getDistanceGk() {
        return distance_gk;
    }

    public String getCashMoney() {
        return cash_money;
    }

    public int getCgNum() {
        return cg_num;
    }

    public int getFastNum() {
        return fast_num;
    }

    public void setFastNum(int fast_num) {
        this.fast_num = fast_num;
    }

    /**
     * For example, disable 0 or 2 returns false. Only exactly 1 counts as disabled.
     */
    public boolean is_disable() {
        return disable == 1;
    }

    public static class AdReward {
        public int cgLookSkipDayNum;
        public int cgLookSkipCd;
        public int gq_num;

        /** The levels one ad pass moves on. */
        public int getGqNum() {
            return gq_num;
        }
    }

    /**
     * One entry of gkList.
     */
    public static class IdiomLevel {
        public int gk_num;
        /** 2 once passed. */
        public int gk_status;
        public String withdra_msg;
        public int current_gk;

        public String getWithdraMsg() {
            return withdra_msg;
        }

        public int getGkStatus() {
            return gk_status;
        }

        public int getGkNum() {
            return gk_num;
        }

        /**
         * current_gk has no getter, so it is read as a public field.
         */
        public void setCurrentGk(int current_gk) {
            this.current_gk = current_gk;
        }
    }
}
