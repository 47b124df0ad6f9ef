package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A connection that runs while it is wanted; once closed it is not stopped again. */
public abstract class ConnectionState implements StateTarget {
    public final AtomicBoolean closed = new AtomicBoolean();

    public abstract void start();

    public abstract void stop();
}
