/*
 * Glide data fetcher that tries to load from the disk cache. For each source key in order it looks
 * up a cached file, then walks the model loaders registered for that file until one builds load
 * data whose data class has a load path, and starts that fetch with itself as the callback.
 * Results and failures go to the state callback tagged DATA_DISK_CACHE, with the key that found
 * the file. Key and loader indices persist, so repeated startNextFetch calls resume with the
 * remaining candidates.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

public final class MultiModelFetcher implements FetchGenerator, DataFetcher.DataCallback {
   public File cacheFile;
   /**
    * Starts at -1 so the first increment in startNextFetch selects key 0.
    */
   public int sourceIndex = -1;
   public Key currentKey;
   public List<ModelLoader<File, ?>> modelLoaders;
   public int loaderIndex;
   /**
    * Volatile because cancel reads it without any locking.
    */
   public volatile ModelLoader.LoadData currentFetcher;
   public final List<Key> keys;
   public final FetchHelper helper;
   public final FetcherStateCallback callback;

   public MultiModelFetcher(List keys, FetchHelper helper, FetcherStateCallback callback) {
      this.keys = keys;
      this.helper = helper;
      this.callback = callback;
   }

   @Override
   public void onLoadFailed(Exception exception) {
      this.callback.onLoadFailed(this.currentKey, exception, this.currentFetcher.fetcher, DataSource.DATA_DISK_CACHE);
   }

   @Override
   public boolean startNextFetch() {
      while(true) {
         boolean found = false;
         // Loaders left for the current file are tried before moving to the next key.
         if(this.modelLoaders != null && this.loaderIndex < this.modelLoaders.size()) {
            this.currentFetcher = null;

            while(!found && this.loaderIndex < this.modelLoaders.size()) {
               List loaders = this.modelLoaders;
               int index = this.loaderIndex;
               this.loaderIndex = index + 1;
               ModelLoader loader = (ModelLoader)loaders.get(index);
               FetchHelper loaderHelper = this.helper;
               // Each loader gets the cache file plus the helper's width, height and options. A
               // null result, or a data class with no load path, skips that loader.
               this.currentFetcher = loader.buildLoadData(this.cacheFile, loaderHelper.width, loaderHelper.height, loaderHelper.options);
               if(this.currentFetcher != null && this.helper.getLoadPath(this.currentFetcher.fetcher.getDataClass()) != null) {
                  found = true;
                  this.currentFetcher.fetcher.loadData(this.helper.priority, this);
               }
            }

            // True once a fetch has started. If the file's loaders run out without a match, this
            // call returns false, and the next call moves on to the next key.
            return found;
         }

         ++this.sourceIndex;
         if(this.sourceIndex >= this.keys.size()) {
            return false;
         }

         Key key = this.keys.get(this.sourceIndex);
         FetchHelper keyHelper = this.helper;
         DataCacheKey cacheKey = new DataCacheKey(key, keyHelper.signature);
         this.cacheFile = keyHelper.diskCacheProvider.getDiskCache().get(cacheKey);
         // On a miss the previous, already exhausted loader list is kept, so the loop just
         // advances to the next key.
         if(this.cacheFile != null) {
            this.currentKey = key;
            this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(this.cacheFile);
            this.loaderIndex = 0;
         }
      }
   }

   @Override
   public void cancel() {
      ModelLoader.LoadData fetcher = this.currentFetcher;
      if(fetcher != null) {
         fetcher.fetcher.cancel();
      }

   }

   @Override
   public void onDataReady(Object data) {
      // The key that located the cache file is passed both as the source key and as the last
      // argument.
      this.callback.onDataReady(this.currentKey, data, this.currentFetcher.fetcher, DataSource.DATA_DISK_CACHE, this.currentKey);
   }
}
