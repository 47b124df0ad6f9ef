package unnamed;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Start-up download of the application configuration and the device label (UDI) from the
 * backend. The configuration is kept as JSON text in configPreference.
 */
public final class ConfigLoader {
    /** The configuration's name on the backend. */
    public static final String configName = "app_config";

    public final ApiService api;
    /** The country whose configuration is asked for. */
    public final String configKey;
    public final PreferenceState configPreference;
    /** A configuration given locally, for the log only; null when none. */
    public final String localConfig;

    public ConfigLoader(ApiService api, String configKey, PreferenceState configPreference, String localConfig) {
        this.api = api;
        this.configKey = configKey;
        this.configPreference = configPreference;
        this.localConfig = localConfig;
    }

    /** The device label (the reply's "udi"), as the about screen shows it; "" when the reply has none. */
    public String fetchUdi() throws NetworkErrorException {
        JsonElement udi = JsonParser.parseString(new NetworkServiceImpl(api).fetchUdiJson()).getAsJsonObject().get("udi");
        return udi == null ? "" : udi.getAsString();
    }

    public void store(JsonObject config) {
        configPreference.set(config.toString());
        AppLog.info("Stored the downloaded configuration");
    }
}
