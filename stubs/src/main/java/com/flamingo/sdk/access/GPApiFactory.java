/*
 * Stand-in for the Guopan SDK (com.flamingo.sdk.access), which cannot be had here: only the members
 * that GuopanSDK calls. See README.md.
 */
package com.flamingo.sdk.access;

public class GPApiFactory {
	private static GPApi api;

	public static GPApi getGPApi() {
		if (api == null) {
			api = new GPApi();
		}
		return api;
	}
}
