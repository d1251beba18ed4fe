/*
 * Stand-in for the FY game SDK (com.game.sdk), which cannot be had here: only the members that
 * LQ6071PlatformProxy calls. See README.md.
 */
package com.game.sdk.domain;

public class LogincallBack {
	public String userId;
	public String sign;
	public long logintime;
}
