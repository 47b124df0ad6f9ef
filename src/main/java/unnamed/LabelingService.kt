package unnamed

/** Where the agreement and labeling documents are downloaded from. */
class LabelingService(@JvmField val baseUrl: String)
