/*
 * Stand-in for the FY game SDK (com.game.sdk), which cannot be had here: only the members that
 * LQ6071PlatformProxy calls. See README.md.
 */
package com.game.sdk;

public interface OnSDKInitListener {
	void initSuccess();

	void initFailure();
}
