package unnamed

/** Sensor capabilities read from the serial number, whose first digit is the product type. */
object IntentUtils {
    /** Product types 3 and above send readings over BLE; older ones are read by a scan only. */
    @JvmStatic
    fun supportsStreaming(serialNumber: String?): Boolean {
        val type = serialNumber?.firstOrNull()?.digitToIntOrNull() ?: return false
        return type >= 3
    }
}
