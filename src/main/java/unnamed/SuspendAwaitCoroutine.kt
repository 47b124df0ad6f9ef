/*
 * Suspends until the owner's repository data source fetches, returning its result unchanged.
 */
package unnamed

suspend fun awaitSource(owner: SuspendAwaitOwner): Any? {
    return owner.repository.dataSource.fetch()
}
