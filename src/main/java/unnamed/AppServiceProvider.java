/*
 * Supplies one object per integer id through get(), drawing on the App held by appHolder and on
 * the static App.countryConfig. The objects are system services, private shared preferences, a
 * notification sound pool, a configured GsonBuilder, agreement descriptors, config-derived values
 * and an analytics client. Each provider is fixed to one id at construction, and every call to
 * get() runs that id's branch again without caching. Id 1 is the long path: it returns
 * MockAnalytics when Segment is off, has no write key, or the country is RU, RU2 or CN. Otherwise
 * it builds Segment Analytics, syncs ids and language into shared preferences, flushes, and wraps
 * the result in TelemetryAnalytics.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.freestylelibre.app.ar.R;
import com.google.gson.GsonBuilder;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.MockAnalytics;
import com.torvodor.app.util.TimeZoneTypeAdapter;
import com.segment.analytics.kotlin.android.plugins.AndroidContextPlugin;
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin;
import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.Configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppServiceProvider implements ValueSource {

    /**
     * Chooses the branch in get(); values 0 to 15 have their own branch and any other value
     * returns a new FallbackProvider.
     */
    public final int id;
    public final AppHolder appHolder;

    public AppServiceProvider(AppHolder appHolder, int id) {
        this.id = id;
        this.appHolder = appHolder;
    }

    @Override
    public final Object get() {
        Object result = null;

        switch(this.id) {
            case 0:
                // The service is looked up by its string name, and requireNonNull turns an absent
                // service into a NullPointerException instead of a null result.
                AlarmManager alarmManager = (AlarmManager)((App)appHolder.app).getSystemService("alarm");

                Objects.requireNonNull(alarmManager);

                return alarmManager;
            case 1:
                // getClass() only forces a NullPointerException when appHolder is null; apart from
                // that this branch reads static App state.
                appHolder.getClass();

                SegmentConfig segmentConfig = new SegmentConfig(15);

                // The Segment switch in the country config is tested first, so a disabled flag
                // yields MockAnalytics even when a write key is configured.
                if (!App.countryConfig.isEnabled(ConfigKey.Segment)) {
                    AppLog.log("Segment analytics disabled (Mock)");
                    AppLog.log("Sentry disabled (Starting mock analytics)");
                    result = new MockAnalytics();
                } else if (App.countryConfig.getValue(ConfigKey.SegmentApiKeyAndroid).length() > 0) {
                    segmentConfig.writeKey = App.countryConfig.getValue(ConfigKey.SegmentApiKeyAndroid);
                    CountryConfig countryConfig2 = App.countryConfig;

                    ConfigKey hostKey = ConfigKey.SegmentApiHost;
                    countryConfig2.getClass();

                    // Reading the raw JSON object needs the country config to be loaded first; an
                    // unset jsonObject raises Kotlin's UninitializedPropertyAccessException.
                    JSONObject jsonObject = countryConfig2.jsonObject;

                    if (jsonObject == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                        throw null;
                    }

                    // The configured host replaces SegmentConfig's host only when the key exists
                    // and its value is non-empty; otherwise the existing host field is kept.
                    if (jsonObject.has("SegmentApiHost")
                            && App.countryConfig.getValue(hostKey).length() > 0) {
                        segmentConfig.host = App.countryConfig.getValue(hostKey);
                    }

                    String country = segmentConfig.country;

                    // Segment is skipped for the countries RU, RU2 and CN, which fall to the
                    // MockAnalytics branch below.
                    if (!Intrinsics.areEqual(country, "RU")
                            && !Intrinsics.areEqual(country, "RU2")
                            && !Intrinsics.areEqual(country, "CN")) {
                        String writeKey = segmentConfig.writeKey;
                        String host = segmentConfig.host;

                        // Only one target is built, from the write key and host chosen above, so
                        // the loop below runs once.
                        List targets = CollectionsKt.listOf(
                                new SegmentTarget(writeKey, host));

                        // The dispatcher keeps the target list; the user id and custom properties
                        // are later pushed through it rather than to each Analytics object
                        // directly.
                        PluginDispatcher plugin = new PluginDispatcher(targets);

                        Context context = App.appContext;
                        Intrinsics.checkNotNullExpressionValue(context, "getContext()");

                        for (SegmentTarget target : (List<SegmentTarget>) targets) {
                            Analytics analytics;
                            // The config block captures the target and is applied to the
                            // Configuration before the Analytics object is created from it.
                            ConfigBlock configBlock = new ConfigBlock(29, target);

                            String writeKey2 = target.writeKey;

                            Intrinsics.checkNotNullParameter(writeKey2, "writeKey");

                            Analytics.Companion analyticsCompanion = Analytics.Companion;

                            SegmentLogger segmentLogger = new SegmentLogger(25);

                            analyticsCompanion.getClass();
                            // This assigns a static field, so every pass replaces the value for
                            // all Analytics instances.
                            analyticsCompanion.setLogger(segmentLogger);

                            // A blank key throws IllegalArgumentException out of get(), and by
                            // then the shared logger has already been replaced.
                            if (StringsKt.isBlank(writeKey2)) {
                                throw new IllegalArgumentException("writeKey cannot be blank ");
                            }

                            Configuration configuration = ConfigBlock.configuration(writeKey2, context);

                            configBlock.invoke(configuration);

                            analytics = new Analytics(configuration);

                            AndroidContextPlugin basePlugin = new AndroidContextPlugin();

                            analytics.add(basePlugin);

                            AndroidLifecyclePlugin lifecyclePlugin = new AndroidLifecyclePlugin();

                            analytics.add(lifecyclePlugin);

                            // The new instance, with its context and lifecycle plugins, is stored
                            // on the target before target.build() is used to add HandlerPlugin.
                            target.analytics = analytics;

                            HandlerPlugin handlerPlugin = new HandlerPlugin();

                            target.build().add(handlerPlugin);
                        }

                        SharedPreferences preferences = segmentConfig.prefs;

                        // A missing key reads as an empty string, which leads to the "na" user id
                        // branch below.
                        String accountId = preferences.getString("KEY_ACCOUNT_ID", "");

                        // Without a stored account id value no analytics instance is created.
                        if (accountId != null) {
                            if (accountId.length() > 0) {

                                String newId = preferences.getString("KEY_ACCOUNT_ID", "");

                                String previousId = preferences.getString("AnalyticsUserId", "");

                                // The user id is applied only when it differs from the last one
                                // saved; for example, account "A1" with a saved "na" applies and
                                // saves "A1", and a later call with the same account skips both
                                // steps.
                                if (!Intrinsics.areEqual(previousId, newId) && newId != null) {

                                    plugin.applyUserId(newId);

                                    preferences.edit().putString("AnalyticsUserId", newId)
                                            .apply();
                                }
                            } else {
                                // Without an account id, the user id "na" is applied and saved on
                                // every call.
                                plugin.applyUserId("na");
                                preferences.edit().putString("AnalyticsUserId", "na")
                                        .apply();
                            }

                            SegmentTarget firstTarget = (SegmentTarget) CollectionsKt.first(targets);

                            String proxyAnonymousId;

                            // If the first target's instance reports no anonymous id, the text
                            // "not implemented" is logged and stored in its place.
                            if (firstTarget.build().anonymousId() == null) {
                                proxyAnonymousId = "not implemented";
                            } else {
                                proxyAnonymousId = firstTarget.build().anonymousId();
                            }

                            AppLog.log("Segment Anon ID: " + proxyAnonymousId);
                            preferences.edit().putString("telemetry_anonymous_id", proxyAnonymousId)
                                    .apply();
                            String preferenceString = preferences.getString(
                                    "app_language", "");

                            // The language property is sent only while no app_language is stored.
                            // For example, a default locale printing as "en_US" becomes "en-US"
                            // and is saved, so later calls skip this block.
                            if (preferenceString != null && preferenceString.length() == 0) {
                                String languageNoPrefix = Locale.getDefault()
                                        .toString();
                                Intrinsics.checkNotNullExpressionValue(languageNoPrefix,
                                        "getDefault().toString()");

                                String languageTag = languageNoPrefix.replace('_', '-');

                                plugin.applyCustomProperty(new CustomProperty(
                                        "app_language",
                                        languageTag));
                                preferences.edit().putString("app_language",
                                                languageTag)
                                        .apply();
                            }

                            AppLog.log("Segment analytics enabled. Continue.");

                            // Only SegmentTarget items of the dispatcher are flushed; items of any
                            // other type in the list are left alone.
                            Iterator iterator = plugin.items.iterator();

                            Collection segmentTargets = new ArrayList();

                            Object element;

                            while (iterator.hasNext()) {
                                element = iterator.next();

                                if (element instanceof SegmentTarget) {
                                    segmentTargets.add(element);
                                }
                            }

                            iterator = segmentTargets.iterator();

                            while (iterator.hasNext()) {
                                element = iterator.next();
                                SegmentTarget segmentTarget = (SegmentTarget) element;
                                segmentTarget.build().flush();
                            }

                            // These three lists are copied into ArrayLists and handed, with the
                            // config and dispatcher, to TelemetryAnalytics.
                            Collection sensorEvents = CollectionsKt.listOf(
                                    new String[]{"sensor_expired", "sensor_terminated", "nfc_scan", "sensor_auth_failure", "sensor_error_streaming", "reading_interrupted"});

                            ArrayList sensorEventList = new ArrayList(sensorEvents);
                            Collection trackedEvents =
                                    CollectionsKt.listOf(new String[]{"sensor_error_streaming", "splash_get_started", "splash_sign_in", "signup_attempt", "consent_response", "login_attempt", "account_signout", "nfc_scan", "SensorAuthFailure", "sensor_auth_failure", "sensor_terminated", "sensor_started", "reading_interrupted", "application_updated_test"});

                            ArrayList trackedEventList = new ArrayList(trackedEvents);
                            Collection userProperties = CollectionsKt.listOf(new String[]{"app_language", "logged_in", "low_glucose_alarm_override", "low_glucose_alarm", "high_glucose_alarm_override", "high_glucose_alarm", "signal_loss_alarm_override", "signal_loss_alarm", "sensor_status", "sensor_serial_number", "active_sensor_type"});

                            ArrayList userPropertyList = new ArrayList(userProperties);
                            result = new TelemetryAnalytics(segmentConfig, sensorEventList, trackedEventList, plugin, userPropertyList);
                        }
                    } else {
                        AppLog.log("Segment analytics disabled (Mock)");
                        AppLog.log("Sentry disabled (Starting mock analytics)");
                        result = new MockAnalytics();
                    }
                } else {
                    AppLog.log("Segment analytics disabled no API key in config");
                    AppLog.log("Sentry disabled (Starting mock analytics)");
                    result = new MockAnalytics();
                }

                // requireNonNull throws NullPointerException if no branch above assigned result.
                Objects.requireNonNull(result);

                return result;
            case 2:
                App app = (App) appHolder.app;

                Objects.requireNonNull(app);

                return app;
            case 3:
                appHolder.getClass();
                return App.countryConfig.getValue(ConfigKey.CountryCode);
            case 4:
                appHolder.getClass();
                String unitOfMeasure = App.countryConfig.getValue(ConfigKey.UnitOfMeasure);
                int unitIndex = -1;
                // The config text is mapped to an index first. Any other text, including a
                // different letter case, leaves -1 and reaches the exception below.
                switch(unitOfMeasure) {
                    case "both":
                        unitIndex = 0;
                        break;
                    case "millimolesPerLiter":
                        unitIndex = 1;
                        break;
                    case "milligramsPerDeciliter":
                        unitIndex = 2;
                        break;
                    default:
                        break;
                }

                switch(unitIndex) {
                    case 0:
                        // For "both", get() returns null rather than a unit, and unlike most other
                        // branches no requireNonNull guards the value.
                        result = null;
                        break;
                    case 1:
                        // For example, "millimolesPerLiter" maps to index 1 and returns the
                        // approximate mmol/L unit.
                        result = GlucoseUnit.MMOL_PER_LITER_APPROXIMATE;
                        break;
                    case 2:
                        result = GlucoseUnit.MG_PER_DECILITER;
                        break;
                    default:
                        String message = "unexpected value for UNIT_OF_MEASURE: "
                                .concat(App.countryConfig.getValue(ConfigKey.UnitOfMeasure));
                        throw new IllegalStateException(message);
                }

                return result;

            case 5:
                appHolder.getClass();

                // A fresh counter starting at 0 is made on each call, so separate get() calls do
                // not share it.
                kotlin.jvm.internal.Ref.LongRef longRef = new kotlin.jvm.internal.Ref.LongRef();
                longRef.element = 0L;

                return longRef;
            case 6:
                appHolder.getClass();

                GsonBuilder gsonBuilder = new GsonBuilder();

                // Dates are written and parsed with this pattern, whose trailing z is the time
                // zone name; TimeZone values go through their own adapter instead.
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                gsonBuilder.registerTypeAdapter(TimeZone.class, TimeZoneTypeAdapter.INSTANCE);

                return gsonBuilder;
            case 7:
                appHolder.getClass();

                return new AgreementConfig(AgreementType.HIPAA,
                        R.string.hipaa, R.string.hipaa_yes, R.string.blank, R.string.hipaa_no, 96);
            case 8:
                NotificationManager notificationManager = (NotificationManager)
                        ((App) appHolder.app).getSystemService("notification");

                Objects.requireNonNull(notificationManager);

                return notificationManager;
            case 9:
                appHolder.getClass();

                // Resources.getSystem() gives the device locale, not any locale override applied
                // to the app's own resources.
                Locale locale = Resources.getSystem().getConfiguration().locale;

                result = locale.getLanguage().toLowerCase();

                String countryCode = locale.getCountry().toUpperCase();

                // For example, language "en" and country "us" give "en-US"; a locale without a
                // country gives a trailing hyphen, as in "fr-".
                result = result + "-" + countryCode;

                return result;
            case 10:
                appHolder.getClass();

                return new AgreementConfig(
                        AgreementType.PRIVACY_NOTICE, R.string.privacyNoticeTitle,
                        R.string.privacyNoticeAcceptanceStatement,
                        R.string.agreementUpdateReviewPn, 0, 112);
            case 11:
                appHolder.getClass();
                return new PolicyStub();
            case 12:
                appHolder.getClass();

                return new AgreementConfig(
                        AgreementType.RWE,
                        R.string.researchAgreement_title,
                        R.string.blank,
                        R.string.blank,
                        0, 112);
            case 13:
                App app2 = (App) appHolder.app;

                // Preferences live in a file named after the package, in private mode, and Android
                // returns the same instance for every call with the same name.
                SharedPreferences preference = app2.getSharedPreferences(
                        app2.getPackageName(), Context.MODE_PRIVATE);

                Objects.requireNonNull(preference);

                return preference;
            case 14:
                appHolder.getClass();

                // The attributes mark the sound as notification sonification, with the legacy
                // notification stream set for volume routing.
                AudioAttributes audioAttributes =
                        new AudioAttributes.Builder()

                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

                // With one stream, at most one sound from this pool plays at a time.
                SoundPool soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes).setMaxStreams(1).build();

                Objects.requireNonNull(soundPool);

                return soundPool;
            case 15:
                appHolder.getClass();

                return new AgreementConfig(
                        AgreementType.TERMS_OF_USE,
                        R.string.termsOfUseTitle,
                        R.string.termsOfUseAcceptanceStatement,
                        R.string.agreementUpdateReviewTou, 0, 112);
            default:
                appHolder.getClass();
                return new FallbackProvider();
        }
    }
}
