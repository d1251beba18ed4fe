package com.galvolin.event;

/**
 * The channel's SDK has let the game exit.
 */
public class ExitEvent {
}
