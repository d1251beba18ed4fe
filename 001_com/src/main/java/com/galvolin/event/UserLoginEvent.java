/*
 * Login outcome with the logged-in user, which is null in AbstractUserManager's FAILED event.
 * UserLoginHandler maps USER_CANCEL and TP_LOGIN_FAILED to their own callbacks and FAILED or any
 * unknown code to onLoginFailed.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

public class UserLoginEvent {
    public static final int SUCCESS = 0;
    public static final int USER_CANCEL = 1;
    public static final int FAILED = 2;
    /** The third-party SDK's login failed; the message holds its error code. */
    public static final int TP_LOGIN_FAILED = 3;

    private final int code;
    private final User user;
    private final String message;

    public UserLoginEvent(int code, User user, String message) {
        this.code = code;
        this.user = user;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
