/*
 * Turns one UserLogoutEvent into onLogoutSuccess with the ended user, or into onUserNotLogin, then
 * stops listening.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLogoutEvent;

public abstract class UserLogoutHandler extends EventHandler {

    @Handle(UserLogoutEvent.class)
    private void onUserLogout(UserLogoutEvent event) {
        unregister();
        // Any code other than SUCCESS, NOT_LOGIN included, goes to onUserNotLogin.
        if (event.getCode() == UserLogoutEvent.SUCCESS) {
            onLogoutSuccess(event.getUser());
        } else {
            onUserNotLogin();
        }
    }

    protected abstract void onUserNotLogin();

    protected abstract void onLogoutSuccess(User user);
}
