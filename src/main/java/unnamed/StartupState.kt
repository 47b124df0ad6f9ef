package unnamed

/** The start's trace: the tracer, the listener that ends it, and whether it has ended. */
object StartupState {
    @JvmField var tracer: SharedCallbacks? = null
    @JvmField var listener: AppStartListener? = null
    @JvmField var finished: Boolean = false
}
