/*
 * Loads the app's key=value settings from a bundled asset once, at construction, and hands out the
 * context and the four setting values the controller and platform need.
 */
package com.galvolin.engine;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's Galvolin settings, read from its asset galvolin_config.properties: app id, channel id,
 * the user-centre server's address and the platform proxy class.
 */
public class GalvolinRunConfig {
    public static final String ASSET = "galvolin_config.properties";

    private final Context context;
    private final Properties settings = new Properties();

    public GalvolinRunConfig(Context context) {
        this.context = context;
        // Failing to open or read the asset stops construction with IllegalStateException; each
        // getter returns null when its key is absent from the file.
        try (InputStream in = context.getAssets().open(ASSET)) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("the app has no " + ASSET, e);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return settings.getProperty("app_id");
    }

    public String getChannelId() {
        return settings.getProperty("channel_id");
    }

    public String getServerUrl() {
        return settings.getProperty("server_url");
    }

    public String getPlatformProxy() {
        return settings.getProperty("platform_proxy");
    }
}
