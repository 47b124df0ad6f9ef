/*
 * Checks, under Robolectric, several jobs TaskDispatcher does depending on the number given to its
 * constructor: filling Sentry options from the country config, decoding stored settings into enum
 * values, converting glucose to the shown unit, and building data-transport factories. Two more
 * tests go through the app's sensor selection and through NetworkInfoEncoder with the Firebase
 * JSON encoder. Each check builds a fresh dispatcher, so no dispatcher state passes between
 * checks. The sensor test relies on the running App's global preferences and sensor supplier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SensorNotificationType;
import com.torvodor.app.types.TextToSpeechEnable;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crash-reporting options from the country config, settings decoding and glucose conversion. */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void sentryOptionsComeFromTheCountryConfig() {
        // Kind 15 is expected to take the DSN from the country config's SentryTrackingAndroidDSN
        // entry and set trace and profile sampling to 0.1. It also names the environment
        // production and turns off network and app-lifecycle breadcrumbs. A delta of 0.0 demands
        // the exact double.
        SentryAndroidOptions options = new SentryAndroidOptions();
        new TaskDispatcher(15).configure(options);
        assertEquals(App.countryConfig.getValue(ConfigKey.SentryTrackingAndroidDSN), options.getDsn());
        assertEquals(0.1, options.getTracesSampleRate(), 0.0);
        assertEquals(0.1, options.getProfilesSampleRate(), 0.0);
        assertEquals("production", options.getEnvironment());
        assertFalse(options.isEnableNetworkEventBreadcrumbs());
        assertFalse(options.isEnableAppLifecycleBreadcrumbs());

        // A fresh SentryAndroidOptions has no DSN, so the null DSN after kind 0 shows that this
        // kind writes nothing there.
        SentryAndroidOptions untouched = new SentryAndroidOptions();
        new TaskDispatcher(0).configure(untouched);
        assertNull(untouched.getDsn());
    }

    @Test
    public void settingsDecodeByKind() {
        // String decoding chooses the enum by kind: 3 gives TextToSpeechEnable, 4
        // SensorNotificationType, 5 GlucoseUnit and 7 ScanSound.
        assertEquals(TextToSpeechEnable.ON, new TaskDispatcher(3).deserializeStringValue("on"));
        assertEquals(SensorNotificationType.SENSOR_ENDED, new TaskDispatcher(4).deserializeStringValue("sensor_ended"));
        assertEquals(GlucoseUnit.MMOL_PER_LITER_APPROXIMATE, new TaskDispatcher(5).deserializeStringValue("mmol/L"));
        assertEquals(ScanSound.OFF, new TaskDispatcher(7).deserializeStringValue("off"));
        // Int decoding uses its own kinds (12, 16, 2). It maps 1 to ON, and 0 to OFF or to mg/dL.
        assertEquals(ScanSound.ON, new TaskDispatcher(12).deserializeValue(1));
        assertEquals(TextToSpeechEnable.OFF, new TaskDispatcher(16).deserializeValue(0));
        assertEquals(GlucoseUnit.MG_PER_DECILITER, new TaskDispatcher(2).deserializeValue(0));
        // Only the exact stored text matches: "mmol" without "/L" is refused with
        // IllegalArgumentException, not mapped to a default.
        assertThrows(IllegalArgumentException.class, () -> new TaskDispatcher(5).deserializeStringValue("mmol"));
    }

    @Test
    public void glucoseIsConvertedToTheShownUnit() {
        // For mmol/L the result is a Number: 180.182 mg/dL becomes 10.0, which matches division by
        // 18.0182, within 1e-9.
        assertEquals(10.0, ((Number) new TaskDispatcher(1).apply(180.182, GlucoseUnit.MMOL_PER_LITER_APPROXIMATE)).doubleValue(), 1e-9);
        // In mg/dL the value passes through unchanged. assertEquals compares objects here, so an
        // Integer 180 must come back, not a Double.
        assertEquals(180, new TaskDispatcher(1).apply(180, GlucoseUnit.MG_PER_DECILITER));
    }

    /** The app hands its activation callback to the sensor SDK, which calls it when a sensor starts. */
    @Test
    public void activationSerialIsRemembered() {
        ((SAS) App.instance.sensorSupplier.get()).selectSensor(new Sensor<>("user", "3MH000ABC", new Date(), new Date(), false));
        // After the sensor is selected through the app's supplier, its serial is expected in the
        // app preferences under activation_in_progress_serial.
        assertEquals("3MH000ABC", App.appPreferences.getString("activation_in_progress_serial", null));
    }

    @Test
    public void registrarFactoriesSendToTheLoggingBackend() throws Exception {
        // The component runtime holds only the application Context and resolves on the calling
        // thread through a direct executor. The factories get their Context from it.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(RuntimeEnvironment.getApplication(), Context.class)).build();
        // Kinds 20, 21 and 0 each build a TransportFactory, and each must hand out a transport for
        // a json-encoded String payload.
        for (int kind : new int[] {20, 21, 0}) {
            TransportFactory factory = (TransportFactory) new TaskDispatcher(kind).create(runtime);
            assertNotNull(factory.getTransport("reminders", String.class, Encoding.of("json"), String::getBytes));
        }
        // An encoding the factory does not support, here xml, makes getTransport throw
        // IllegalArgumentException instead of returning a transport.
        assertThrows(IllegalArgumentException.class, () -> ((TransportFactory) new TaskDispatcher(20).create(runtime))
                .getTransport("reminders", String.class, Encoding.of("xml"), String::getBytes));

        // The schedule callback gets null when the event was stored and an exception when it
        // failed. Completing the future with that value and expecting null therefore checks
        // success, and the ten-second bound keeps a lost callback from hanging the test.
        CompletableFuture<Exception> scheduled = new CompletableFuture<>();
        ((TransportFactory) new TaskDispatcher(21).create(runtime)).getTransport("reminders", String.class, Encoding.of("json"), String::getBytes)
                .schedule(Event.ofData("120 mg/dL"), scheduled::complete);
        assertNull(scheduled.get(10, TimeUnit.SECONDS)); // stored for the manifest's "cct" backend
    }

    @Test
    public void networkInfoIsEncodedTypeThenSubtype() throws Exception {
        NetworkConnectionInfo info = NetworkConnectionInfo.builder().setNetworkType(NetworkConnectionInfo.NetworkType.WIFI)
                .setMobileSubtype(NetworkConnectionInfo.MobileSubtype.LTE).build();
        // getClass() gives the concrete built class, and the raw Class cast lets
        // NetworkInfoEncoder be registered for it despite the generic bound.
        String json = new JsonDataEncoderBuilder().registerEncoder((Class) info.getClass(), NetworkInfoEncoder.INSTANCE).build().encode(info);
        // The expected JSON fixes the field order, networkType before mobileSubtype, and requires
        // enums to be written by name.
        assertEquals("{\"networkType\":\"WIFI\",\"mobileSubtype\":\"LTE\"}", json);
    }
}
