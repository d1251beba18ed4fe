/*
 * Turns one UserLoginEvent into the matching callback and stops listening; onLoginSuccess gets the
 * user and onTPLoginFailed the event's message.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;

public abstract class UserLoginHandler extends EventHandler {

    @Handle(UserLoginEvent.class)
    private void onUserLogin(UserLoginEvent event) {
        // Removed first, so it answers one login attempt only.
        unregister();
        switch (event.getCode()) {
        case UserLoginEvent.SUCCESS:
            onLoginSuccess(event.getUser());
            break;
        case UserLoginEvent.USER_CANCEL:
            onUserCancel();
            break;
        case UserLoginEvent.TP_LOGIN_FAILED:
            onTPLoginFailed(event.getMessage());
            break;
        // FAILED and any unknown code.
        default:
            onLoginFailed();
        }
    }

    protected abstract void onLoginSuccess(User user);

    protected abstract void onUserCancel();

    protected abstract void onTPLoginFailed(String message);

    protected abstract void onLoginFailed();
}
