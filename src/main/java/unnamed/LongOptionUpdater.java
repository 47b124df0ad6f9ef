package unnamed;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Adds a long option's key and value to a cache key's digest.
 */
public final class LongOptionUpdater implements Option.CacheKeyUpdater<Long> {
    @Override
    public void update(byte[] keyBytes, Long value, MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        messageDigest.update(ByteBuffer.allocate(8).putLong(value).array());
    }
}
