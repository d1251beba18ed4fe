/*
 * Handlers may join and leave while an event is being delivered: the copy-on-write list gives each
 * dispatch a snapshot, so a handler that unregisters still finishes the current event, and one
 * registered meanwhile waits for the next.
 */
package com.galvolin.event;

import com.galvolin.event.handler.EventHandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatched event to every @Handle method of the registered handlers, private and
 * inherited ones too, whose type the event is.
 */
public class EventManager {
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();

    public void registerEventHandler(EventHandler handler) {
        // Registering an equal handler again keeps a single entry, so it hears each event once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public void dispatchEvent(Object event) {
        for (EventHandler handler : handlers) {
            // The walk stops at EventHandler, so methods declared there or above it are never
            // scanned.
            for (Class<?> type = handler.getClass(); type != EventHandler.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Handle handle = method.getAnnotation(Handle.class);
                    if (handle != null && handle.value().isInstance(event)) {
                        method.setAccessible(true);
                        try {
                            // An exception thrown by a handler arrives as
                            // InvocationTargetException and becomes IllegalStateException, ending
                            // this dispatch before the remaining handlers.
                            method.invoke(handler, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("event handler failed: " + method, e);
                        }
                    }
                }
            }
        }
    }
}
