package com.u9.sdk;

/**
 * The pay plugin of a channel, created by U9SDK from the settings.
 */
public interface IPay {
	void pay(PayParams params);
}
