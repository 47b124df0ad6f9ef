package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses the per-thread generator, so threads share no random state.
 */
public final class ThreadLocalRandomProvider extends RandomSource {
    @Override
    public final int nextIntUntil(int until) {
        // `until` must be positive, otherwise ThreadLocalRandom throws IllegalArgumentException.
        // The upper bound is exclusive.
        return ThreadLocalRandom.current().nextInt(0, until);
    }

    @Override
    public final long nextLongInRange(long from, long until) {
        // `from` must be less than `until`. `until` is exclusive.
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        NfcUtils.checkNotNullValue(random, "current(...)");
        return random;
    }
}
