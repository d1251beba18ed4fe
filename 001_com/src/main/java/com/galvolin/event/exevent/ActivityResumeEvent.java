/*
 * Carries no data; GalvolinPlatform.onActivityResume dispatches it.
 */
package com.galvolin.event.exevent;

public class ActivityResumeEvent {
}
