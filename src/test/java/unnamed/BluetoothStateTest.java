/*
 * Checks that adapter state broadcasts reach the app's BLE connector and the signal-loss alarm
 * handling, using the connector the started app built. setUp enables signal-loss alarms, marks
 * Bluetooth as on, allows BLE connects and clears recorded service starts. tearDown empties the
 * static controller lists of three alarm receivers so controllers do not carry into the next test.
 * Each test sets the shadow adapter, broadcasts ACTION_STATE_CHANGED and idles the main looper so
 * the receiver has run before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver;
import com.torvodor.app.core.alarms.BootCompletedReceiver;
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver;
import com.torvodor.app.services.AlarmBLEService;
import com.torvodor.app.types.SAS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Bluetooth turning off and on reaches the BLE connector and the signal-loss alarms (MultiReceiver kind 2). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothStateTest {
    private Application app;
    private BleConnector connector;

    @Before
    public void setUp() {
        // The started app has set up its connector, which registered for the adapter's state.
        app = RuntimeEnvironment.getApplication();
        connector = App.getApp(app).bleConnector;
        // These statics and the connector's permission are shared across tests, so each is reset
        // to a known starting value here.
        AlarmController.alarmSettings.signalLossEnabled = true;
        AlarmController.sharedState.bluetoothOn = true;
        connector.alarmController.setBleConnectAllowed(true);
        // Clearing lets each test see only the services started by its own broadcast.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        AutoClearanceCheckAlarmReceiver.alarmControllers.clear();
        BootCompletedReceiver.alarmControllers.clear();
        SignalLossAlarmsUnavailableReceiver.alarmControllers.clear();
    }

    /**
     * The adapter's enabled flag and the broadcast's state extra are set separately, so a test can
     * pair them as it needs, for example enabled with STATE_TURNING_ON.
     */
    private void adapter(boolean on, int state) {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(on);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // The receiver runs on the main looper; idling runs it, and anything it posts, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offDisconnectsAndMakesSignalLossAlarmsUnavailableOnReconnects() {
        connector.connected = true;
        adapter(false, BluetoothAdapter.STATE_OFF);
        assertFalse(connector.connected);
        assertFalse(AlarmController.sharedState.bluetoothOn);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Turning off is expected to schedule an alarm whose pending intent targets the receiver
        // for unavailable signal-loss alarms.
        assertEquals(SignalLossAlarmsUnavailableReceiver.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // The same broadcast path with the adapter on again; with no selected sensor, the
        // connector has no device to open.
        adapter(true, BluetoothAdapter.STATE_ON);
        // No sensor is selected: no device to connect to.
        assertFalse(connector.connected);
        assertNull(connector.gatt);
        assertTrue(AlarmController.sharedState.bluetoothOn);
        // Turning back on is expected to start the alarm BLE service even though nothing connects.
        assertEquals(AlarmBLEService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void onConnectsToTheSelectedSensorsDeviceAndConnectedFollowsTheGatt() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The expiry is one day (86,400,000 ms) after now, so the sensor is still current while
        // the test runs.
        Sensor<?> sensor = new Sensor<>("user", "3MH0012345", new Date(), new Date(System.currentTimeMillis() + 86_400_000L), false);
        sensor.setDevice(device);
        ((SAS) App.dependencyGraph.sasProvider.get()).selectSensor(sensor);

        adapter(true, BluetoothAdapter.STATE_ON);
        // Exactly one GATT client is expected on the device, and it is the one the connector
        // holds.
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
        assertEquals(shadowOf(device).getBluetoothGatts().get(0), connector.gatt);
        // The watchdog's last mark is expected to show that the connect path ran.
        assertEquals("startConnection", App.getApp(app).watchdogRegistry.lastMark);
        assertFalse(connector.connected);

        // connected follows the GATT callback: it becomes true on STATE_CONNECTED and false again
        // on STATE_DISCONNECTED.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(connector.connected);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(connector.connected);
    }

    @Test
    public void aTransitionalStateNeitherConnectsNorReschedulesWhileTheFlagHolds() {
        // The flag stays on from setUp and the state is transitional, so nothing should change: no
        // connection, no service start and no scheduled alarm.
        adapter(true, BluetoothAdapter.STATE_TURNING_ON);
        assertFalse(connector.connected);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
