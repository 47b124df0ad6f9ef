/*
 * Builds a Glide fetch helper from a registry that loads a File as a ByteBuffer and a disk cache
 * backed by a plain map. It then runs the multi-model fetcher over two source keys. Only the
 * second key is cached, under a DataCacheKey built separately from the one the fetcher makes, so a
 * hit shows that lookup goes by equality. The callback records what arrives, and any load failure
 * fails the test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ByteBufferFileLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataCacheKeyTest {
    @Test
    public void fetchesTheFirstSourceKeyThatTheDiskCacheHolds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Key signature = new ObjectKey("v1");
        Key missing = new ObjectKey("https://example.invalid/a.png");
        Key cachedKey = new ObjectKey("https://example.invalid/b.png");
        File file = File.createTempFile("cache", ".bin");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Map<Key, File> files = new HashMap<>();
        // an equal key made apart from the one the fetcher builds
        files.put(new DataCacheKey(new ObjectKey("https://example.invalid/b.png"), new ObjectKey("v1")), file);
        // Swapping the arguments gives a key that does not match, so the source key goes first and
        // the signature second.
        assertNull(files.get(new DataCacheKey(signature, cachedKey)));

        Registry registry = new Registry();
        // Together with the decoder below, this gives the registry a path from File to ByteBuffer
        // to Integer, which the helper needs to load the cached file; the decoder answers with the
        // buffer's remaining byte count.
        registry.append(File.class, ByteBuffer.class, new ByteBufferFileLoader.Factory());
        registry.append(ByteBuffer.class, Integer.class, new ResourceDecoder<ByteBuffer, Integer>() {
            public boolean handles(ByteBuffer source, Options options) { return true; }
            public SimpleResource<Integer> decode(ByteBuffer source, int w, int h, Options options) { return new SimpleResource<>(source.remaining()); }
        });
        FetchHelper helper = new FetchHelper();
        helper.context = new GlideContext(context, null, registry, null, null, new HashMap<>(), null, null, false, 0);
        // Each call builds a new MapDiskCache, but all of them share the one map.
        helper.diskCacheProvider = () -> new MapDiskCache(files);
        helper.signature = signature;
        helper.width = helper.height = 100;
        helper.options = new Options();
        helper.priority = Priority.NORMAL;
        // Object as both the resource and the transcode class accepts whatever the registry can
        // decode.
        helper.resourceClass = Object.class;
        helper.transcodeClass = Object.class;
        Object[] ready = new Object[3];
        FetcherStateCallback callback = new FetcherStateCallback() {
            public void onDataReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey) {
                ready[0] = sourceKey; ready[1] = data; ready[2] = dataSource;
            }
            // Any failure callback fails the test and carries the cause.
            public void onLoadFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource) { throw new AssertionError(e); }
        };

        MultiModelFetcher fetcher = new MultiModelFetcher(Arrays.asList(missing, cachedKey), helper, callback);
        // The first key misses the cache and is skipped. The second is found and its file is
        // loaded, so the call reaches onDataReady with the data.
        assertTrue(fetcher.startNextFetch());
        assertSame(cachedKey, ready[0]);
        // The three bytes written to the temp file arrive as a buffer with 3 remaining.
        assertEquals(3, ((ByteBuffer) ready[1]).remaining());
        assertEquals(DataSource.DATA_DISK_CACHE, ready[2]);
        // With both keys used up, a further call has nothing left to start.
        assertFalse(fetcher.startNextFetch());
    }

    /**
     * A DiskCache in which get and delete read and change the shared map, while put stores
     * nothing.
     */
    static final class MapDiskCache implements DiskCache {
        final Map<Key, File> files;
        MapDiskCache(Map<Key, File> files) { this.files = files; }
        public File get(Key key) { return files.get(key); }
        public void put(Key key, Writer writer) { }
        public void delete(Key key) { files.remove(key); }
        public void clear() { files.clear(); }
    }
}
