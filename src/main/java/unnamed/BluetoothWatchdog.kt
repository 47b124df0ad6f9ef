package unnamed

import com.torvodor.app.core.App

/** Watches the Bluetooth link; timeout is in seconds. */
class BluetoothWatchdog {
    @JvmField var app: App? = null
    @JvmField var timeout: Int = 0
}
