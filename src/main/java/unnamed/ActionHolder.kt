package unnamed

import java.util.concurrent.CompletableFuture

/** A request whose action is run by ActionDispatcher's last kind; completion then gets null. */
class ActionHolder(@JvmField val request: Request, @JvmField val completion: CompletableFuture<Any?>) {
    fun interface Request {
        fun getAction(): Any?
    }
}
