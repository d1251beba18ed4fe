/*
 * Turns one IdentityEvent into onSuccess, onUnderage or onFailed, unregistering first; any result
 * other than SUCCESS or UNDERAGE, FAILED included, lands in onFailed.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.IdentityEvent;

public abstract class IdentityHandler extends EventHandler {

    @Handle(IdentityEvent.class)
    private void onIdentity(IdentityEvent event) {
        unregister();
        switch (event.getResult()) {
        case IdentityEvent.SUCCESS:
            onSuccess();
            break;
        case IdentityEvent.UNDERAGE:
            onUnderage();
            break;
        default:
            onFailed();
        }
    }

    protected abstract void onSuccess();

    protected abstract void onUnderage();

    protected abstract void onFailed();
}
