/*
 * Result of an identity check; IdentityHandler sends SUCCESS and UNDERAGE to their own callbacks
 * and any other value to onFailed.
 */
package com.galvolin.event;

public class IdentityEvent {
    public static final int SUCCESS = 0;
    public static final int UNDERAGE = 1;
    public static final int FAILED = 2;

    private final int result;

    public IdentityEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
