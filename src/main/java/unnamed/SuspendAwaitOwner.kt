package unnamed

/** Owns the repository whose data source awaitSource fetches from. */
interface SuspendAwaitOwner {
    val repository: SuspendAwaitRepository
}
