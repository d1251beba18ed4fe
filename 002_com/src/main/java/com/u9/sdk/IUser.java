package com.u9.sdk;

/**
 * The user plugin of a channel, created by U9SDK from the settings.
 */
public interface IUser {
	void initSDK();

	void login();

	void logout();

	void extFunc(int code, String data);
}
