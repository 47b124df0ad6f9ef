package unnamed

/**
 * The user's agreements: load() reads each record from the store (a new unanswered one when none
 * is stored) and sets the version in force; save() stores a record.
 */
class AgreementManager(
    @JvmField val factory: SharedCallbacks,
    @JvmField val store: DelegateHandler,
    @JvmField val versions: DelegateHandler,
    @JvmField val repository: AgreementRepository,
    @JvmField val logger: AgreementLogger,
    @JvmField val defaultLocale: String,
) {
    private val agreements = LinkedHashMap<AgreementType, Agreement>()

    fun load() {
        for (type in AgreementType.values()) {
            val agreement = store.load(type) ?: factory.createAgreement(type, defaultLocale)
            agreement.currentVersion = versions.currentVersion(type)
            agreements[type] = agreement
        }
        logger.log("Loaded ${agreements.size} agreements")
    }

    fun find(type: AgreementType): Agreement? = agreements[type]

    fun save(agreement: Agreement) {
        agreements[agreement.type] = agreement
        store.save(agreement)
    }

    fun all(): List<Agreement> = agreements.values.toList()
}
