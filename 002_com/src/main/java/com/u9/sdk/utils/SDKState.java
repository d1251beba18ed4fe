/*
 * Tracks init progress; GuopanAppTest expects StateInited after launch.
 */
package com.u9.sdk.utils;

public enum SDKState {
	StateDefault, StateIniting, StateInited
}
