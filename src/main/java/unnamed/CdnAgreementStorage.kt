package unnamed

/** Downloads agreement documents from the labeling service into the local cache. */
class CdnAgreementStorage(
    @JvmField val cache: LocalAgreementCache,
    @JvmField val labelingService: LabelingService,
    @JvmField val logger: AgreementLogger,
)
