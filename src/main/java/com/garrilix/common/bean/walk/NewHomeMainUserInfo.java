package com.garrilix.common.bean.walk;

import java.util.List;

/** The home list's first row: the user's gold, the floating icons and the header's tasks. */
public class NewHomeMainUserInfo {
    public Data data;
    public List<MainHeaderTaskBean> taskBeanList;
    /** Whether the row still shows what was kept from an earlier load. */
    private boolean cache;

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public static class Data {
        /**
         * A primitive, so it reads 0 when absent.
         */
        public int gold;
        /** The floating red packet's icon and the thousand-yuan entry's icon; empty hides them. */
        public String pfhb_icon;
        public String cgpfrk_icon;
        public boolean isBaiyuan_guide;
        /** Seconds left on the header's red packet. */
        public int yundong_red_time;
        public boolean isShowGuideLmk;
    }
}
