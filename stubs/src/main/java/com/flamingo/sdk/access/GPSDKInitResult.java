/*
 * Stand-in for the Guopan SDK (com.flamingo.sdk.access), which cannot be had here: only the members
 * that GuopanSDK calls. See README.md.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;
}
