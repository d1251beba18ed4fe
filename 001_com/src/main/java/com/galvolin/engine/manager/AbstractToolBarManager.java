/*
 * Lets the game register an account handler and the subclass broadcast account changes, with show,
 * hide and release left to the subclass.
 */
package com.galvolin.engine.manager;

import android.content.Context;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.AccountEvent;
import com.galvolin.event.handler.AccountEventHandler;

/**
 * The channel's float menu; a proxy reports the account changes made there.
 */
public abstract class AbstractToolBarManager {

    public void registerAccountEvent(Context context, AccountEventHandler handler) {
        // The context is not used; an AccountEventHandler never unregisters, so it hears every
        // later account event.
        GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
    }

    protected void notifyAccountChange() {
        GalvolinController.getInstance().getEventManager().dispatchEvent(new AccountEvent(AccountEvent.CHANGE));
    }

    public abstract void show();

    public abstract void hide();

    public abstract void release();
}
