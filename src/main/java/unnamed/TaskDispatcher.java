/*
 * Implements many single-method callback interfaces in one class, and the int kind given to the
 * constructor picks the branch a method takes. Methods that switch on kind send any unmatched
 * value to a default branch, while the others behave the same for every instance. Uses include
 * building glucose timers, reading transport contexts from SQLite, mapping stored values back to
 * settings enums, configuring Sentry and supplying Firebase transport components.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Base64;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SensorNotificationType;
import com.torvodor.app.types.SerializableEnum;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.types.TimerType;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryAutoDateProvider;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.metrics.NoOpMetricsApi;
import io.sentry.transport.ICurrentDateProvider;
import io.sentry.util.LazyEvaluator;

import java.util.ArrayList;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements ItemPredicate, BiFunction, ResultListener, SerializableEnum.DeserializerV2, RowMapper, SerializableEnum.Deserializer, PenTagFilter, ActivationSerialNumberCallback, Sentry.OptionsConfiguration<SentryAndroidOptions>, Function3, ValueMapper, ComponentFactory, ScopeCallback, ICurrentDateProvider, LazyEvaluator.Evaluator, AvailabilityHandler {
    /**
     * Fixed at construction and read by every switch; values that no case names fall through to
     * that switch's default.
     */
    public final int kind;

    /**
     * Returns TRUE whatever the inputs, after casting second and third to Integer, which throws
     * ClassCastException for other types.
     */
    @Override
    public Object apply(Object first, Object second, Object third) {
        Integer secondValue = (Integer) second;
        Integer thirdValue = (Integer) third;
        return Boolean.TRUE;
    }

    /**
     * True for any non-null ListEntry; a non-null value of another type throws ClassCastException.
     */
    @Override
    public boolean test(Object value) {
        return Objects.nonNull((ListEntry) value);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Kind 1 hands the number and glucose unit to GlucoseConverter. Kind 10 builds a
        // high-glucose timer and any other kind a low-glucose timer, each lasting its
        // TimerDefaults minutes, starting at first, with second as the String argument.
        switch (this.kind) {
            case 1:
                return GlucoseConverter.convert((Number) first, (GlucoseUnit) second);
            case 10: {
                return new TimerEntity(TimerType.HIGH_GLUCOSE, Duration.standardMinutes(TimerDefaults.highGlucoseMinutes), (DateTime) first, (String) second);
            }
            default: {
                return new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(TimerDefaults.lowGlucoseMinutes), (DateTime) first, (String) second);
            }
        }
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 8: {
                // DISTINCT with the join lists each transport context that has at least one event
                // exactly once, however many events point to it.
                Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList contexts;
                try {
                    contexts = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text and decoded with default flags; a null
                        // column leaves extras null.
                        builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                        contexts.add(builder.build());
                    }
                } finally {
                    // Closing in finally frees the cursor even when building a context throws.
                    cursor.close();
                }
                return contexts;
            }
            case 9: {
                // Kind 9 reports whether the query returned any row.
                return ((Cursor) input).getCount() > 0;
            }
            default:
                // Every other kind passes the input through as a byte array.
                return (byte[]) input;
        }
    }

    public TaskDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        switch(this.kind) {
            case 15: {
                Intrinsics.checkNotNullParameter(options, "options");
                // The DSN is read from the country configuration each time this runs.
                options.setDsn(App.countryConfig.getValue(ConfigKey.SentryTrackingAndroidDSN));
                // 0.1 samples traces and profiles at one in ten; network, app component and
                // lifecycle breadcrumbs are off, duplicate events are dropped and events are
                // tagged production.
                Double sampleRate = 0.1;
                options.setTracesSampleRate(sampleRate);
                options.setProfilesSampleRate(sampleRate);
                options.setEnableNetworkEventBreadcrumbs(false);
                options.setEnablePerformanceV2(false);
                options.setEnableAppComponentBreadcrumbs(false);
                options.setEnableAppLifecycleBreadcrumbs(false);
                options.setEnableDeduplication(true);
                options.setEnvironment("production");
                break;
            }
            default: {
                // Any other kind configures nothing.
            }
        }
    }

    @Override
    public void activateWorkflowBeginningFor(String serialNumber) {
        // Logs the serial, then stores it under activation_in_progress_serial, replacing any
        // earlier value.
        AppLog.log("Saving activation serial number %s", new Object[]{serialNumber});
        App.appPreferences.edit().putString("activation_in_progress_serial", serialNumber).apply();
    }

    /**
     * Ignores every read result.
     */
    @Override
    public void onCallback(ReadResult result) {
    }

    // Kind 2: LazyValue's handler before any is queued; it does nothing with the provider.
    @Override
    public void onAvailable(ValueSupplier provider) {
    }

    /**
     * Accepts every pen tag.
     */
    @Override
    public boolean acceptTag(NovoPenNfc nfc) {
        return true;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kinds 20 and 21 each use their own registrar factory, and every other kind falls back to
        // the first component's.
        switch(this.kind) {
            case 20: {
                // Indexes 0, 1 and 2 of the registrar's component list must exist, and these lines
                // depend on its order.
                return new TransportRegistrar().getComponents().get(2).getFactory().create(container);
            }
            case 21: {
                return new TransportRegistrar().getComponents().get(1).getFactory().create(container);
            }
        }

        return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
    }

    @Override
    public Enum deserializeStringValue(String value) {
        // Kinds 3 to 6 map to text-to-speech, sensor notification, glucose unit and carbohydrate
        // unit; every other kind reads a scan sound.
        switch(this.kind) {
            case 3: {
                return TextToSpeechEnable.deserializeStringValue(value);
            }
            case 4: {
                return SensorNotificationType.deserializeStringValue(value);
            }
            case 5: {
                return GlucoseUnit.deserializeStringValue(value);
            }
            case 6: {
                return CarbohydrateUnit.deserializeStringValue(value);
            }
            default: {
                return ScanSound.deserializeStringValue(value);
            }
        }
    }

    @Override
    public Enum deserializeValue(Number value) {
        // Kind numbers differ from the string path: here 12 means scan sound and 16
        // text-to-speech, and every other kind, including 5, gives a glucose unit.
        switch(this.kind) {
            case 12: {
                return ScanSound.deserializeValue(value);
            }
            case 16: {
                return TextToSpeechEnable.deserializeValue(value);
            }
            default: {
                return GlucoseUnit.deserializeValue(value);
            }
        }
    }

    @Override
    public void run(IScope scope) {
        // Clears everything the scope holds: level, transaction, user, request, fingerprint,
        // breadcrumbs (and their observers), tags, extras, event processors and attachments.
        scope.clear();
    }

    @Override
    public long getCurrentTimeMillis() {
        // Uptime since boot excludes deep sleep and is not wall-clock time, so it suits only
        // measuring intervals.
        return SystemClock.uptimeMillis();
    }

    @Override
    public Object evaluate() {
        // Kind 26 gives a new date provider on every call; any other kind gets the no-op metrics
        // API instance.
        switch(this.kind) {
            case 26: {
                return new SentryAutoDateProvider();
            }
        }

        return NoOpMetricsApi.getInstance();
    }

    /**
     * Always returns null.
     */
    public Object i() {
        return null;
    }
}
