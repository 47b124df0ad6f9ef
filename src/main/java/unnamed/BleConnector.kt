package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.torvodor.app.core.App
import com.torvodor.app.types.SAS
import com.torvodor.app.services.AlarmBLEService

/**
 * The BLE link to the sensor: initialize() readies it; Bluetooth turning off disconnects it,
 * turning on reconnects it to the selected sensor's device, with the foreground AlarmBLEService.
 */
class BleConnector(@JvmField val alarmController: AlarmController) {
    @JvmField @Volatile var initialized = false
    @JvmField val context: Context = alarmController.context
    @JvmField @Volatile var gatt: BluetoothGatt? = null
    @JvmField @Volatile var connected = false
    /** The sensor's device that a connect attempt (ActionDispatcher kind 7) is made to. */
    @JvmField @Volatile var device: BluetoothDevice? = null
    val app: App
        get() = context.applicationContext as App
    @JvmField val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            connected = newState == BluetoothProfile.STATE_CONNECTED
            AppLog.info("[BLE] Connection state %d (status %d)", newState, status)
        }
    }

    /** A connect attempt is made once initialized, allowed, and with Bluetooth on. */
    fun isReady(): Boolean = initialized && alarmController.isBleConnectAllowed() && isBluetoothEnabled()

    fun initialize() {
        if (!initialized) {
            context.registerReceiver(MultiReceiver(2, this), IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }
        initialized = true
        AppLog.debug("[BLE] Connector initialized, connect allowed %s", alarmController.isBleConnectAllowed())
    }

    fun isBluetoothEnabled(): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled ?: false
    }

    /** Gives the adapter time to settle after a state change. */
    fun pause(millis: Long) {
        Thread.sleep(millis)
    }

    /**
     * Starts the foreground BLE service again and posts a connect attempt (ActionDispatcher kind 7)
     * to the selected sensor's device, when a BLE connection is allowed; connected follows the gatt.
     */
    fun reconnect() {
        if (!alarmController.isBleConnectAllowed() || !isBluetoothEnabled()) {
            AppLog.info("[BLE] Not reconnecting: allowed %s", alarmController.isBleConnectAllowed())
            return
        }
        device = (app.sensorSupplier.get() as SAS).currentlySelectedSensor?.device
        Handler(Looper.getMainLooper()).post(ActionDispatcher(7, this))
        context.startForegroundService(Intent(context, AlarmBLEService::class.java))
    }

    /** Forgets the link after the app is set up again: disconnected and to be initialized anew. */
    fun reset() {
        disconnect()
        initialized = false
        device = null
    }

    fun disconnect() {
        synchronized(this) {
            gatt?.disconnect()
            gatt?.close()
            gatt = null
        }
        connected = false
    }
}
