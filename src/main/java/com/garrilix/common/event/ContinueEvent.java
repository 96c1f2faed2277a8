package com.garrilix.common.event;

/** A rewarded ad was watched: who asked ({@code type}) and for what ({@code code}, the position). */
public class ContinueEvent {
    private final int type;
    private final int code;

    public ContinueEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns code: position and code are one value under two names.
     */
    public int getPosition() {
        return code;
    }
}
