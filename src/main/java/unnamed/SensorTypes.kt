package unnamed

/** The analytics label of a sensor's type, from its serial number's product digit. */
object SensorTypes {
    @JvmStatic
    fun fromSerial(serialNumber: String?): String {
        val type = serialNumber?.firstOrNull()?.digitToIntOrNull() ?: return "Other"
        return "product_type_$type"
    }
}
