/*
 * Stand-in for the Guopan SDK (com.flamingo.sdk.access), which cannot be had here: only the members
 * that GuopanSDK calls. See README.md.
 */
package com.flamingo.sdk.access;

/**
 * The outcome of a login: 0 when an account is signed in, else why not.
 */
public class GPUserResult {
	public int mErrCode;
}
