package unnamed

/** Loads the stored data; storageIo runs it on the IO dispatcher. */
interface StorageManager {
    fun loadStorage()
}
