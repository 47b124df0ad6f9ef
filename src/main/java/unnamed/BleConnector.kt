package unnamed

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import com.torvodor.app.services.AlarmBLEService

/**
 * The BLE link to the sensor: initialize() readies it for the selected sensor; Bluetooth turning
 * off disconnects it, turning on reconnects it through the foreground AlarmBLEService.
 */
class BleConnector(@JvmField val alarmController: AlarmController) {
    @JvmField @Volatile var initialized = false
    @JvmField val context: Context = alarmController.context
    @JvmField @Volatile var gatt: BluetoothGatt? = null
    @JvmField @Volatile var connected = false

    fun initialize() {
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

    /** Starts the foreground BLE service again, when a BLE connection is allowed. */
    fun reconnect() {
        if (!alarmController.isBleConnectAllowed() || !isBluetoothEnabled()) {
            AppLog.info("[BLE] Not reconnecting: allowed %s", alarmController.isBleConnectAllowed())
            return
        }
        connected = true
        context.startForegroundService(Intent(context, AlarmBLEService::class.java))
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
