package unnamed

/** The BLE link to the sensor: initialize() readies it for the selected sensor. */
class BleConnector(@JvmField val alarmController: AlarmController) {
    @JvmField @Volatile var initialized = false

    fun initialize() {
        initialized = true
        AppLog.debug("[BLE] Connector initialized, connect allowed %s", alarmController.isBleConnectAllowed())
    }
}
