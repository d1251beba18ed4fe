/*
 * Carries no data; GalvolinPlatform.onActivityPause dispatches it.
 */
package com.galvolin.event.exevent;

public class ActivityPauseEvent {
}
