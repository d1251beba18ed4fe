package com.galvolin.event.handler;

import com.galvolin.engine.controller.GalvolinController;

/**
 * Receives, once registered with the event manager, the events of its @Handle methods.
 */
public abstract class EventHandler {

    /**
     * A handler given to one request calls this when it hears that request's outcome, so that a
     * later request does not wake it again.
     */
    protected void unregister() {
        GalvolinController.getInstance().getEventManager().unregisterEventHandler(this);
    }
}
