/*
 * Hears one ExitEvent and unregisters before onExit, so each exit call needs its handler
 * registered again.
 */
package com.galvolin.event.handler;

import com.galvolin.event.ExitEvent;
import com.galvolin.event.Handle;

public abstract class ExitHandler extends EventHandler {

    @Handle(ExitEvent.class)
    private void onExitEvent(ExitEvent event) {
        unregister();
        onExit();
    }

    protected abstract void onExit();
}
