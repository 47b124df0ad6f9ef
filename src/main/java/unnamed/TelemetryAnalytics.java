/*
 * Implements Analytics by recording the user id and user properties for telemetry plugins, Sentry
 * and Braze. Events are built as AnalyticsEventRecord objects that share this instance's
 * preferences, trait lists and plugin dispatcher. The user id and known trait values are cached in
 * SharedPreferences, and plugins receive them only when the value changes. The active_sensor_type
 * property is first recomputed from the selected sensor's start-to-expiry span and cached with the
 * current date appended. Every property is then offered to Braze once app messaging is enabled and
 * the Braze whitelist is initialized.
 */
package unnamed;

import android.content.SharedPreferences;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.BrazeWhiteList;
import com.torvodor.app.types.SAS;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public final class TelemetryAnalytics implements Analytics {
    public final SegmentConfig preferencesHolder;
    public final ArrayList brazeTraits;
    public final ArrayList pendingTraits;
    public final PluginDispatcher plugins;
    /**
     * Keys whose values are cached and sent to plugins. Other keys skip straight to the Braze
     * step.
     */
    public final ArrayList knownTraitKeys;

    public TelemetryAnalytics(SegmentConfig preferencesHolder, ArrayList brazeTraits,
                       ArrayList pendingTraits, PluginDispatcher plugins, ArrayList knownTraitKeys) {
        this.preferencesHolder = preferencesHolder;
        this.brazeTraits = brazeTraits;
        this.pendingTraits = pendingTraits;
        this.plugins = plugins;
        this.knownTraitKeys = knownTraitKeys;
    }

    @Override
    public Event createEvent(String eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        // Each event gets this instance and its shared preferences, lists and dispatcher, not
        // copies built here.
        return new AnalyticsEventRecord(eventType, this, preferencesHolder, brazeTraits, pendingTraits, plugins);
    }

    @Override
    public void passExceptionToSentry(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");

        // Sends the exception with an empty hint and no extra data.
        io.sentry.Sentry.captureException(exception, new io.sentry.Hint());
    }

    @Override
    public void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        SegmentConfig preferencesHolder = this.preferencesHolder;
        String existingUserId = preferencesHolder.prefs.getString("AnalyticsUserId", "");
        AppLog.debug("[Telemetry] existing userId is " + existingUserId + " and passed in user id is " + userId);
        // Equal ids skip every side effect: no plugin call, no Sentry update and no write.
        if (!Intrinsics.areEqual(existingUserId, userId)) {
            this.plugins.applyUserId(userId);
            io.sentry.protocol.User user = new io.sentry.protocol.User();
            // The id "na" still reaches plugins and is stored, but Sentry gets a user with a null
            // id.
            if (userId.equals("na")) {
                user.setId(null);
            } else {
                user.setId(userId);
            }
            io.sentry.Sentry.setUser(user);
            // The new id is stored only after plugins and Sentry are updated. apply writes
            // asynchronously.
            preferencesHolder.prefs.edit().putString("AnalyticsUserId", userId).apply();
            AppLog.debug("[Telemetry] Storing trait " + userId + " - value changed");
        } else {
            AppLog.debug("[Telemetry] trait already exists userId: " + userId + " with this value - Skipping");
        }
    }

    @Override
    public void setUserProperty(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "propertyKey");
        Intrinsics.checkNotNullParameter(value, "propertyValue");

        String processedValue = value;
        // Any other active_sensor_type value is replaced by a type derived from the selected
        // sensor. The two inactive markers are kept as given. With no app or no sensor, the value
        // becomes sensor_not_started.
        if (key.equals("active_sensor_type") &&
                !value.equals("sensor_became_inactive") &&
                !value.equals("sensor_not_started")) {
            App app = App.getApp(App.appContext);
            Sensor<DateTime> currentSensor;
            if (app != null) {
                currentSensor = ((SAS) app.sensorSupplier.get()).getCurrentlySelectedSensor();
            } else {
                currentSensor = null;
            }

            if (currentSensor == null) {
                processedValue = "sensor_not_started";
            } else {
                Object sensorStartTimestamp = currentSensor.getSensorStartTimestampUTC();
                DateTime sensorStartTime = new DateTime(sensorStartTimestamp);
                Date expireTime = currentSensor.getExpireTime();
                // Seconds from sensor start to expiry. For example, an expiry exactly 14 days
                // after start is 1209600 seconds, which falls in the second range and gives
                // FSL2_14_day.
                int seconds = Seconds.secondsBetween(sensorStartTime, new DateTime(expireTime)).getSeconds();
                // The sensor lifetime in seconds tells the sensor type apart.
                if (820800 <= seconds && seconds < 915841) {
                    processedValue = "FSL2_10_day";
                } else if (1183680 <= seconds && seconds < 1261441) {
                    processedValue = "FSL2_14_day";
                } else if (1270080 <= seconds && seconds < 1347841) {
                    processedValue = "FSL2Plus";
                } else if (-1000000 <= seconds && seconds < 1) {
                    processedValue = "sensor_became_inactive";
                } else {
                    processedValue = "Other";
                }
            }
        }

        CustomProperty userProperty = new CustomProperty(key, processedValue);
        // Built with the processed value, so plugins and Braze see the derived sensor type rather
        // than the raw input.
        if (this.knownTraitKeys.contains(key)) {
            SegmentConfig preferencesHolder = this.preferencesHolder;
            String storedValue = preferencesHolder.prefs.getString(key, "");
            if (!Intrinsics.areEqual(storedValue, processedValue)) {
                if (key.equals("active_sensor_type")) {
                    // LocalDate prints as an ISO year-month-day date, so this matches only for the
                    // same value on the same day.
                    LocalDate today = LocalDate.now();
                    if (!Intrinsics.areEqual(storedValue, "" + processedValue + today)) {
                        this.plugins.applyCustomProperty(userProperty);
                    }
                } else {
                    this.plugins.applyCustomProperty(userProperty);
                }

                SharedPreferences.Editor editor = preferencesHolder.prefs.edit();
                // The sensor type is stored with today's LocalDate appended. The raw value then
                // never equals the stored one; the date check above sends it once a day.
                if (key.equals("active_sensor_type")) {
                    LocalDate now = LocalDate.now();
                    editor.putString(key, "" + processedValue + now).apply();
                } else {
                    editor.putString(key, processedValue).apply();
                }

                AppLog.debug("[Telemetry] Storing trait " + key + " - value changed: " + processedValue);
            } else {
                AppLog.debug("[Telemetry] trait already exists " + key + " with this value " + processedValue + " - Skipping");
            }
        }

        // Runs for every key, including unknown keys and unchanged values, whenever the country
        // config enables app messaging.
        if (App.countryConfig.isEnabled(ConfigKey.AppMessaging)) {
            BrazeWhiteList brazeWhiteList = App.brazeWhiteList;
            if (brazeWhiteList != null) {
                if (brazeWhiteList.getInitComplete()) {
                    AppLog.debug("[ADC Transition] " + "[Braze][WhiteList][Traits] Pass trait to Braze");
                    ArrayList brazeNames = new ArrayList();
                    // Only the map's keys are forwarded; its integer values are not used here. A
                    // null map sends an empty name list.
                    Map<String, Integer> allowedTraits = App.brazeWhiteList.getBrazeAllowedTraits();
                    if (allowedTraits != null) {
                        Iterable entries = allowedTraits.entrySet();
                        if (entries != null) {
                            Iterator iterator = entries.iterator();

                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                brazeNames.add(entry.getKey());
                            }
                        }
                    }

                    BrazeConfigurator brazeManager = App.brazeManager;
                    Intrinsics.checkNotNullExpressionValue(brazeManager, "brazeManager");
                    // A null brazeManager fails the Kotlin null check and throws here.
                    new BrazeTraitSender(brazeManager).pushTraits(key, processedValue, brazeNames);
                } else {
                    AppLog.debug("[ADC Transition] " + "[Braze][WhiteList][Traits] Whitelist not initialized yet");
                }
            } else {
                AppLog.debug("[ADC Transition] " + "[Braze][WhiteList][Traits] App.brazeWhiteList has not been created.");
            }
        }

    }
}
