package unnamed

/** The agreement documents: the CDN, the local versions, and the retries a download gets. */
class AgreementRepository(
    @JvmField val cdn: CdnAgreementStorage,
    @JvmField val source: DelegateHandler,
    @JvmField val logger: AgreementLogger,
    @JvmField val retries: Int,
)
