package com.torvodor.app.upload;

import org.joda.time.DateTime;

import java.util.Map;

/**
 * The app's settings at the time of the upload, by name.
 */
public class DeviceSettings {
    public final DateTime timestamp;
    public final Map<String, String> settings;

    public DeviceSettings(DateTime timestamp, Map<String, String> settings) {
        this.timestamp = timestamp;
        this.settings = settings;
    }
}
