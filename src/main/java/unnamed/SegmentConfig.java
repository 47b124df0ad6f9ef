package unnamed;

import android.content.SharedPreferences;

import com.torvodor.app.core.App;

/**
 * Segment's settings for this country: write key, API host and country code, and the preferences
 * that keep the analytics user id and the user properties already sent.
 */
public final class SegmentConfig {
    public String writeKey = "";
    public String host = "api.segment.io/v1";
    public final String country;
    public final SharedPreferences prefs;

    /** defaults 15: every field takes its default (the country and preferences from the app). */
    public SegmentConfig(int defaults) {
        this.country = App.countryConfig.getValue(ConfigKey.CountryCode);
        this.prefs = AppPreferences.getPreferences(App.appContext, false);
    }
}
