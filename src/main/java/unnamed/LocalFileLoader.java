/*
 * Routes a Uri to one of two Glide model loaders. buildLoadData turns a file Uri into a File for
 * fileLoader and passes any other Uri to uriLoader unchanged, while handles accepts only the file
 * and content schemes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/** Loads a local Uri: a file Uri through the loader for files, a content Uri through the one for Uris. */
public final class LocalFileLoader<DataT> implements ModelLoader<Uri, DataT> {
    private final ModelLoader<File, DataT> fileLoader;
    private final ModelLoader<Uri, DataT> uriLoader;

    public LocalFileLoader(Context context, ModelLoader<File, DataT> fileLoader, ModelLoader<Uri, DataT> uriLoader, Class<DataT> dataClass) {
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<DataT> buildLoadData(Uri uri, int width, int height, Options options) {
        if ("file".equals(uri.getScheme())) {
            return fileLoader.buildLoadData(new File(uri.getPath()), width, height, options);
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // Any other scheme, or none, is refused here.
        return "file".equals(uri.getScheme()) || "content".equals(uri.getScheme());
    }
}
