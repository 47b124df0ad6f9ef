package unnamed

/** Log lines of the agreement store. */
class AgreementLogger {
    fun log(message: String) = AppLog.debug("[Agreements] %s", message)
}
