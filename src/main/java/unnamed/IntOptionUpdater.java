package unnamed;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Adds an int option's key and value, when set, to a cache key's digest.
 */
public final class IntOptionUpdater implements Option.CacheKeyUpdater<Integer> {
    @Override
    public void update(byte[] keyBytes, Integer value, MessageDigest messageDigest) {
        if (value == null) {
            return;
        }
        messageDigest.update(keyBytes);
        messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
    }
}
