/*
 * Loads a properties asset and hands its "ad", "game" and "add" entries to ConfigNov as three URL
 * hosts, then calls urlHostManager. It also tells whether AdController.sdkMode is "06", and it
 * turns Flurry on when the mode is "03".
 */
package com.ads.core;

import android.content.Context;

import com.ads.sdk.core.AdLog;
import com.nov.novflurry.FlurryApiNov;
import com.obveVio.AdManager;
import com.urlnov.ConfigNov;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HostConfig {

    private static HostConfig instance = new HostConfig();

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return instance;
    }

    public boolean isDefaultMode() {
        return "06".equals(AdController.sdkMode);
    }

    public static void enableFlurry(Context context) {
        if ("03".equals(AdController.sdkMode)) {
            FlurryApiNov.flurrySwitch(true);
            FlurryApiNov.judgeMcc(context);
            AdLog.logDebug("flurrySwitch  true");
        }
    }

    public static void applyHosts() {
        loadHostProperties();
        // A key missing from the asset, or an IOException during loading that leaves the
        // properties empty, makes getProperty pass null here.
        ConfigNov.getInstance().setURL_HOST_1(hostProperties.getProperty("ad"));
        ConfigNov.getInstance().setURL_HOST_2(hostProperties.getProperty("game"));
        ConfigNov.getInstance().setURL_HOST_3(hostProperties.getProperty("add"));
        ConfigNov.getInstance().urlHostManager();
    }

    static Properties hostProperties;

    public static void loadHostProperties() {
        hostProperties = new Properties();
        // Reads the asset named "host" through the static AdManager.activity, which must be
        // set first.
        try (InputStream inputStream = AdManager.activity.getAssets().open("host")) {
            hostProperties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
