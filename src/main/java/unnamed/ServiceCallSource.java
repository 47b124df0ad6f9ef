package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import org.joda.time.DateTime;
import org.joda.time.Period;

/**
 * The messaging whitelist from the backend, kept in preferences ("braze_whitelist", with the time
 * of the download in "braze_whitelist_time") and fetched again once it is older than PERIOD.
 */
public final class ServiceCallSource {
    public static final Period PERIOD = Period.days(1);
    public static final String KEY_WHITELIST = "braze_whitelist";
    public static final String KEY_TIME = "braze_whitelist_time";

    public final ApiService api;
    public final SharedPreferences preferences;
    public Throwable lastError;

    public ServiceCallSource(ApiService api, SharedPreferences preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /** The kept whitelist while it is fresh, else a download that ends empty on failure. */
    public Observable<String> mapCall(CallRequest request) {
        String kept = preferences.getString(KEY_WHITELIST, null);
        long time = preferences.getLong(KEY_TIME, 0);
        if (kept != null && new DateTime(time).plus(PERIOD).isAfterNow()) {
            AppLog.debug("Whitelist is fresh, not downloaded (%s)", request.reason);
            return Observable.just(kept);
        }
        return Observable.just(request).flatMap(new ServiceCallMapper(this, 1));
    }

    /** Downloads the whitelist and keeps it. */
    public Observable<String> fetchCall(CallRequest request) {
        AppLog.debug("Downloading the whitelist (%s)", request.reason);
        return api.fetchBrazeWhitelist().map(JsonObject::toString).doOnNext(json -> preferences.edit()
                .putString(KEY_WHITELIST, json).putLong(KEY_TIME, System.currentTimeMillis()).apply());
    }
}
