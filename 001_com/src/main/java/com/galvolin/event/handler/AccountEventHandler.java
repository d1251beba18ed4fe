package com.galvolin.event.handler;

import com.galvolin.event.AccountEvent;
import com.galvolin.event.Handle;

/**
 * Hears every account event of the SDK's menu, for as long as the app runs.
 */
public abstract class AccountEventHandler extends EventHandler {

    @Handle(AccountEvent.class)
    private void onAccount(AccountEvent event) {
        switch (event.getType()) {
        case AccountEvent.LOGIN:
            onAccountLogin();
            break;
        case AccountEvent.LOGOUT:
            onAccountLogout();
            break;
        default:
            onAccountChange();
        }
    }

    protected abstract void onAccountLogout();

    protected abstract void onAccountLogin();

    protected abstract void onAccountChange();
}
