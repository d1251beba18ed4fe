package com.galvolin.engine.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.UserLogoutEvent;

/**
 * The logged-in user. The session is kept on the device, so that a later start can log the same
 * user in again by token, until the user logs out.
 */
public class UserSession {
    private static final String PREFS = "galvolin_session";

    private final SharedPreferences prefs;
    private final EventManager eventManager;
    private User user;

    UserSession(Context context, EventManager eventManager) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.eventManager = eventManager;
    }

    void start(User user) {
        this.user = user;
        prefs.edit().putString("user_id", user.getUserId()).putString("login_token", user.getToken())
                .putString("nickname", user.getNickname()).apply();
    }

    public User getUser() {
        return user;
    }

    /**
     * The session an earlier login kept on the device, or null.
     */
    public User getKeptUser() {
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            return null;
        }
        return new User(userId, prefs.getString("login_token", null), prefs.getString("nickname", null));
    }

    public void requestLogout() {
        User ended = user;
        user = null;
        prefs.edit().clear().apply();
        eventManager.dispatchEvent(new UserLogoutEvent(
                ended == null ? UserLogoutEvent.NOT_LOGIN : UserLogoutEvent.SUCCESS, ended));
    }
}
