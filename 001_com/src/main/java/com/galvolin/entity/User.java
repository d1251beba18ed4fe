/*
 * Immutable login identity: the server's user id, its login token and the nickname, which
 * UserSession saves to and restores from the device.
 */
package com.galvolin.entity;

public class User {
    private final String userId;
    private final String token;
    private final String nickname;

    public User(String userId, String token, String nickname) {
        this.userId = userId;
        this.token = token;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }
}
