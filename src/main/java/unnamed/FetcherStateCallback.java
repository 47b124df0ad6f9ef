package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Told when a fetch started by a {@link FetchGenerator} has its data or has failed.
 */
public interface FetcherStateCallback {
    void onDataReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onLoadFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
