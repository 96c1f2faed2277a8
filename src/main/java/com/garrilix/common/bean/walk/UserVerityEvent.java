package com.garrilix.common.bean.walk;

/** The SMS page checked the user's phone number for the flow at {@code position}. */
public class UserVerityEvent {
    private final String position;

    public UserVerityEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
