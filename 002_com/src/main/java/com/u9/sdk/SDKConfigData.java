/*
 * Loads the properties asset once, in the constructor. A missing asset becomes an
 * IllegalStateException, which fails U9SDK.init.
 */
package com.u9.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's U9 settings, read from its asset u9sdk_config.properties.
 */
public class SDKConfigData {
	public static final String ASSET = "u9sdk_config.properties";

	private final Properties settings = new Properties();

	public SDKConfigData(Context context) {
		try (InputStream in = context.getAssets().open(ASSET)) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("the app has no " + ASSET, e);
		}
	}

	public String getStr(String key) {
		// A key absent from the asset gives null.
		return settings.getProperty(key);
	}
}
