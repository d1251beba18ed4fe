/*
 * Logout outcome from UserSession.requestLogout: SUCCESS carries the user whose session ended,
 * NOT_LOGIN a null user when nobody was logged in.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

public class UserLogoutEvent {
    public static final int SUCCESS = 0;
    public static final int NOT_LOGIN = 1;

    private final int code;
    private final User user;

    public UserLogoutEvent(int code, User user) {
        this.code = code;
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }
}
