/*
 * Builds one named analytics event, collects string-valued attributes through chained putAttribute
 * calls, and sends it when log() runs. log() first updates the session user id for sign-up, login
 * and sign-out events. It then appends details of the selected sensor for names in
 * sensorEventNames. Next it sends the attributes as a JSON object to every tracker plugin when the
 * name is in trackerEventNames. Last, it hands them to the Braze forwarder when app messaging is
 * enabled and the whitelist has loaded. All three steps read the same attribute list, so sensor
 * attributes added first reach both the trackers and Braze.
 */
package unnamed;

import android.content.SharedPreferences;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.SAS;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElementKt;

public final class AnalyticsEventRecord implements Analytics.Event {

    public final String eventName;
    public final TelemetryAnalytics userSession;
    public final SegmentConfig preferencesHolder;
    /**
     * Event names that are forwarded to the tracker plugins held by trackerRegistry.
     */
    public final ArrayList trackerEventNames;
    public final PluginDispatcher trackerRegistry;
    /**
     * Attributes are kept newest first, because both putAttribute overloads insert at index 0;
     * log() later appends any sensor attributes at the end.
     */
    public final ArrayList attributes;
    /**
     * Event names that get the current sensor's attributes added before sending.
     */
    public final ArrayList sensorEventNames;

    public AnalyticsEventRecord(String eventName, TelemetryAnalytics session, SegmentConfig segmentConfig, ArrayList sensorEventNames, ArrayList trackedEventNames, PluginDispatcher pluginDispatcher) {

        this.eventName = eventName;
        userSession = session;
        preferencesHolder = segmentConfig;
        this.sensorEventNames = sensorEventNames;
        trackerEventNames = trackedEventNames;
        trackerRegistry = pluginDispatcher;
        attributes = new ArrayList();
    }

    @Override
    public final Analytics.Event putAttribute(String name, Number value) {

        Intrinsics.checkNotNullParameter(name, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        // Numbers are stored as their toString text, so putAttribute("count", 3) stores "3" and
        // every attribute later reaches the trackers as a JSON string.
        this.attributes.add(0, new AnalyticsProperty(name, value.toString()));

        return this;
    }

    @Override
    public final Analytics.Event putAttribute(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        attributes.add(0, new AnalyticsProperty(key, value));

        return this;
    }

    @Override
    public final void log() {
        String name = eventName;
        // Sign-up and login attempts set the session user id from the stored account id, falling
        // back to "na" when none is stored; a null result ends log() before anything is sent.
        if (Intrinsics.areEqual(name, "signup_attempt") || Intrinsics.areEqual(name, "login_attempt")) {
            String accountId = ((SharedPreferences) preferencesHolder.prefs).getString("KEY_ACCOUNT_ID", "na");

            if (accountId == null)
                return;
            else
                userSession.setUserId(accountId);
        }
        if (Intrinsics.areEqual(name, "account_signout")) {
            userSession.setUserId("na");
        }
        // ArrayList.contains matches through AnalyticsProperty.equals, so sensor details are
        // skipped only when an isNFCSuccessful attribute with the exact text "false" was put.
        if (sensorEventNames.contains(name) && !attributes.contains(new AnalyticsProperty("isNFCSuccessful", "false"))) {

            List<AnalyticsProperty> sensorAttrs = this.ensureSensorAppInfoAttributes();

            // A null list means the sensor start time could not be formatted; the event is then
            // still sent, just without sensor details.
            if (sensorAttrs != null)
                attributes.addAll(sensorAttrs);
        }
        if (trackerEventNames.contains(name)) {

            PluginDispatcher tracker = this.trackerRegistry;
            // The getClass() call only throws a NullPointerException when the registry is null.
            tracker.getClass();
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(this.attributes, "properties");
            Iterable mPlugins = tracker.items;
            ArrayList mTrackerPlugins = new ArrayList();

            // Only tracker plugins receive the event
            for (Object mPlugin : mPlugins) {
                if (mPlugin instanceof TrackerPlugin) {
                    mTrackerPlugins.add(mPlugin);
                }
            }

            Iterator<TrackerPlugin> trackerIterator = ((ArrayList<TrackerPlugin>) mTrackerPlugins).iterator();

            while (trackerIterator.hasNext()) {
                TrackerPlugin mTrackerPlugin = trackerIterator.next();
                AnalyticsProperty[] mAttributeArray = (AnalyticsProperty[]) this.attributes.toArray(new AnalyticsProperty[0]);

                // Each plugin gets its own copy of the attribute array.
                AnalyticsProperty[] properties = Arrays.copyOf(mAttributeArray, mAttributeArray.length);
                mTrackerPlugin.getClass();
                Intrinsics.checkNotNullParameter(properties, "properties");
                com.segment.analytics.kotlin.core.Analytics sink = mTrackerPlugin.getSink();
                // A key put more than once keeps the value that comes last in the list, which is
                // the earliest putAttribute call or an appended sensor attribute; putting a=1 and
                // then a=2 sends a=1.
                Map mMap = new LinkedHashMap();

                int length = properties.length;
                for (int i = 0; i < length; i++) {
                    AnalyticsProperty property = properties[i];
                    String key = property.key;
                    Intrinsics.checkNotNullParameter(key, "key");
                    JsonPrimitive element = JsonElementKt.JsonPrimitive(property.value);
                    Intrinsics.checkNotNullParameter(element, "element");
                    mMap.put(key, element);
                }

                JsonObject mElement = new JsonObject(mMap);
                sink.track(name, mElement);


            }

            AppLog.log("logging event " + name + " with parameters " + this.attributes);
        }
        // The Braze step does not depend on trackerEventNames and runs for every event name when
        // the country config enables app messaging.
        if (App.countryConfig.isEnabled(ConfigKey.AppMessaging)) {
            if (App.brazeWhiteList.getInitComplete()) {
                AppLog.log("[ADC Transition] " + "[Braze][WhiteList][Events] Pass analytics to Braze ");
                Iterable entrySet = null;
                // Only the whitelist's keys are collected; the forwarder receives them together
                // with the full attribute map.
                ArrayList whitelistKeys = new ArrayList();
                Map mBrazeItemMap = App.brazeWhiteList.getBrazeItemList();
                if (!(mBrazeItemMap == null || (entrySet = mBrazeItemMap.entrySet()) == null)) {
                    for (Object next : entrySet) {
                        Map.Entry entry = (Map.Entry) next;
                        whitelistKeys.add(entry.getKey());
                    }
                }

                Map brazeAttributes = new HashMap();

                for (AnalyticsProperty property : (ArrayList<AnalyticsProperty>) this.attributes) {

                    // Later list entries overwrite earlier ones with the same key, the same rule
                    // as the tracker map.
                    brazeAttributes.put(property.key, property.value);

                }

                if (name != null) {
                    BrazeConfigurator brazeManager = App.brazeManager;
                    Intrinsics.checkNotNullExpressionValue(brazeManager, "brazeManager");

                    new BrazeEventForwarder(brazeManager).logCustomEvent(name, brazeAttributes, whitelistKeys);
                }
            } else {
                AppLog.log("[ADC Transition] " + "[Braze][WhiteList][Events] Whitelist not initialized yet");
            }
        }
    }

    // Attributes of the currently selected sensor; null when its start time cannot be formatted
    List<AnalyticsProperty> ensureSensorAppInfoAttributes() {

        // The list stays empty when there is no App instance or no selected sensor.
        List<AnalyticsProperty> res = new ArrayList<>();
        App app = App.getApp(App.appContext);
        Sensor<DateTime> currentSensor = null;

        if (app != null) {
            currentSensor = ((SAS) app.sensorSupplier.get()).getCurrentlySelectedSensor();
        }
        if (currentSensor != null) {
            boolean isActive = false;
            ErrorCondition.LastSasException lastSasException = SasErrorStore.getLastSasException(App.appContext);

            // Active means the sensor neither ended early nor passed its expiry time.
            if (!currentSensor.getEndedEarly() && !currentSensor.getExpireTime().before(DateTime.now().toDate())) {
                isActive = true;
            }

            Date expireDate = currentSensor.getExpireTime();
            DateTime expireTime = new DateTime(expireDate);
            String serialNumber = currentSensor.getSerialNumber();
            Intrinsics.checkNotNullExpressionValue(serialNumber, "currentSensor.serialNumber");
            res.add(new AnalyticsProperty("serialNumber", serialNumber));
            Date sensorStartTime = currentSensor.getSensorStartTime();
            Intrinsics.checkNotNullExpressionValue(sensorStartTime, "currentSensor.sensorStartTime");
            // The start time is written in UTC as year-month-day hour:minute:second, whatever the
            // device time zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String sensorStartTimeStr = format.format(sensorStartTime);

            if (sensorStartTimeStr == null) {
                return null;
            }
            res.add(new AnalyticsProperty("activationDate", sensorStartTimeStr));
            String serial = currentSensor.getSerialNumber();
            Intrinsics.checkNotNullExpressionValue(serial, "currentSensor.serialNumber");
            // productType is the numeric value of the serial's first character, so a serial
            // starting with "3" gives "3". A non-digit first character makes Integer.parseInt
            // throw NumberFormatException, and an empty serial makes substring throw.
            String substring = serial.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            res.add(new AnalyticsProperty("productType", String.valueOf(Integer.parseInt(substring))));
            DateTime now = DateTime.now();

            // Whole seconds from now until expiry, negative once the sensor has expired; a sensor
            // expiring in two hours gives "7200".
            String diff = String.valueOf(Seconds.secondsBetween(now, expireTime).getSeconds());
            res.add(new AnalyticsProperty("timeRemaining", diff));
            // The checks run in order: expiry beats a recorded insertion failure, which beats an
            // early end, so an expired sensor that also ended early reports "Expired".
            String sensorState = currentSensor.getExpireTime().before(DateTime.now().toDate()) ? "Expired" : lastSasException.getErrorCondition() == ErrorCondition.INSERTION_FAILURE ? "InsertionFailed" : currentSensor.getEndedEarly() ? "ErrorTerminated" : isActive ? "Paired" : "NotDetermined";
            res.add(new AnalyticsProperty("sensorState", sensorState));
        }

        return res;

    }

}
