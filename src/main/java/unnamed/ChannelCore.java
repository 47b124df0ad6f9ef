package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** A channel's life: shut down, terminating, its name resolution, and which transports are in use. */
public final class ChannelCore {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final InUseAggregator inUseAggregator = new InUseAggregator();
    public final Object delayedTransport = new Object();
    public volatile boolean terminating;
    public volatile boolean terminated;
    public boolean resolutionShutDown;

    public void shutDownResolution(boolean restart) {
        resolutionShutDown = !restart;
    }

    public static void maybeTerminate(ChannelCore channel) {
        if (!channel.terminated && channel.shutdown.get() && channel.terminating && channel.inUseAggregator.inUse.isEmpty()) {
            channel.terminated = true;
        }
    }

    /** The objects in use; the channel is idle when none is. */
    public static final class InUseAggregator {
        public final Set<Object> inUse = new HashSet<>();

        public synchronized void updateObjectInUse(Object object, boolean used) {
            if (used) {
                inUse.add(object);
            } else {
                inUse.remove(object);
            }
        }
    }
}
