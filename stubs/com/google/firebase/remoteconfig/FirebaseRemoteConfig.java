package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. There is no config server: fetch reads key=value lines
 * from the file that the system property remoteconfig.values names (no values when unset), and
 * activateFetched makes them the values. Defaults come from an XML resource of the running app.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Application app;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Application app) {
        this.app = app;
    }

    /** One instance for the running application. */
    public static FirebaseRemoteConfig getInstance() {
        Application app = ActivityThread.currentApplication();
        // Rebuilt when the running application changes, so values do not carry from one app to the
        // next.
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads a defaultsMap resource: entry elements, each with a key and a value. */
    public void setDefaults(int resourceId) {
        defaults.clear();
        try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
            String element = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    element = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(element)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(element)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "defaults not read", e);
        }
    }

    /**
     * The cache expiration is ignored: every call rereads the file, where the SDK serves cached
     * values until they expire.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Map<String, String> read = new HashMap<>();
        String path = System.getProperty("remoteconfig.values");
        if (path != null) {
            try {
                for (String line : Files.readAllLines(Paths.get(path))) {
                    int split = line.indexOf('=');
                    if (split > 0) {
                        read.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                    }
                }
            } catch (IOException e) {
                return new Task<>(null, e);
            }
        }
        fetched = read;
        return new Task<>(null, null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        values.clear();
        values.putAll(fetched);
        fetched = null;
        return true;
    }

    /** The activated value, else the default, as a long; 0 when there is none or it is no number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The activated value, else the default, as a double; 0 when there is none or it is no number. */
    public double getDouble(String key) {
        try {
            return Double.parseDouble(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The activated value, else the default; empty when there is none. */
    private String value(String key) {
        String value = values.containsKey(key) ? values.get(key) : defaults.get(key);
        return value == null ? "" : value.trim();
    }
}
