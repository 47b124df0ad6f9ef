package unnamed

/** A source fetched in a suspending call. */
interface SuspendDataSource {
    suspend fun fetch(): Any?
}
