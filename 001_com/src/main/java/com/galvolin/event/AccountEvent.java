/*
 * Tags an account event with its type; AccountEventHandler treats any type other than LOGIN or
 * LOGOUT as a change.
 */
package com.galvolin.event;

public class AccountEvent {
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;
    public static final int CHANGE = 2;

    private final int type;

    public AccountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
