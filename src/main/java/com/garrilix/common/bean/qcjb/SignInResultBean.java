/*
 * Holds one gold count, read through getGold; unset, it reads zero.
 */
package com.garrilix.common.bean.qcjb;

public class SignInResultBean {
    public static class Result {
        public int gold;

        public int getGold() {
            return gold;
        }
    }
}
