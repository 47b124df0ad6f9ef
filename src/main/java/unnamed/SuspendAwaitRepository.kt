package unnamed

/** A repository with one data source. */
interface SuspendAwaitRepository {
    val dataSource: SuspendDataSource
}
