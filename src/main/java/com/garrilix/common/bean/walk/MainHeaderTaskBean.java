package com.garrilix.common.bean.walk;

/** A task of the home list's header: the money it pays and the seconds left before it can be claimed. */
public class MainHeaderTaskBean {
    private String title;
    private String money;
    private int times;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
