/*
 * Backs Kotlin's Random with the calling thread's ThreadLocalRandom, looked up on each call so
 * that no generator is shared between threads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    @Override
    public final int nextInt(int until) {
        // Yields 0 up to until minus 1; an until of zero or less throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(0, until);
    }

    @Override
    public final long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
