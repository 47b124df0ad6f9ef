/*
 * Decodes one still frame from a video source as a Glide bitmap resource. decode reads the target
 * time, frame option and downsample strategy from the options. It then opens a
 * MediaMetadataRetriever on the source through the initializer and passes them to extractFrame.
 * extractFrame tries a scaled frame first and falls back to a full-size frame. The retriever is
 * always released, and the frame is wrapped with the bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;

public final class VideoBitmapDecoder implements ResourceDecoder {
    /**
     * -1 is the only negative frame time that decode accepts.
     */
    private static final Long DEFAULT_FRAME = -1L;
    public static final MediaMetadataRetrieverFactory DEFAULT_FACTORY = new MediaMetadataRetrieverFactory();
    public static final Option TARGET_FRAME_OPTION = Option.disk("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", DEFAULT_FRAME, new LongOptionUpdater());
    /**
     * Default 2 for the frame option; decode also uses 2 when the option reads as null.
     */
    public static final Option FRAME_OPTION = Option.disk("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption", 2, new IntOptionUpdater());

    public final BitmapPool bitmapPool;
    public final MediaMetadataRetrieverInitializer initializer;
    public final MediaMetadataRetrieverFactory factory;

    public VideoBitmapDecoder(BitmapPool bitmapPool, MediaMetadataRetrieverInitializer initializer) {
        this.bitmapPool = bitmapPool;
        this.initializer = initializer;
        this.factory = VideoBitmapDecoder.DEFAULT_FACTORY;
    }

    /**
     * Returns the scaled frame when that path succeeds and is not null, otherwise the full-size
     * frame, which may itself be null.
     */
    public static Bitmap extractFrame(MediaMetadataRetriever retriever, long frameTime, int frameOption, int outWidth, int outHeight, DownsampleStrategy strategy) {
        Bitmap bitmap = null;
        // Scaled extraction needs API 27 or later, real target sizes and a strategy other than
        // DownsampleStrategy.NONE. Otherwise only the full-size path below runs.
        if (Build.VERSION.SDK_INT >= 27 && outWidth != Integer.MIN_VALUE && outHeight != Integer.MIN_VALUE && strategy != DownsampleStrategy.NONE) {
            try {
                // A missing or non-numeric metadata value makes parseInt throw; the catch below
                // then leaves bitmap null and the full-size path runs.
                int originalWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int originalHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int orientation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                // Rotated video has its sides swapped so scaling uses the displayed shape;
                // 1920x1080 at rotation 90 becomes 1080x1920.
                if (orientation == 90 || orientation == 270) {
                    int swap = originalWidth;
                    originalWidth = originalHeight;
                    originalHeight = swap;
                }

                float scale = strategy.getScaleFactor(originalWidth, originalHeight, outWidth, outHeight);
                int targetWidth = Math.round(originalWidth * scale);
                // With a scale factor of 0.5, 1080x1920 gives a target of 540x960.
                int targetHeight = Math.round(originalHeight * scale);

                bitmap = retriever.getScaledFrameAtTime(frameTime, frameOption, targetWidth, targetHeight);
            } catch (Throwable t) {
                // fall back to the unscaled frame below
            }
        }
        // Also runs when the scaled call threw or returned null.
        if (bitmap == null) {
            bitmap = retriever.getFrameAtTime(frameTime, frameOption);
        }
        return bitmap;
    }

    @Override
    public final Resource decode(Object source, int w, int h, Options options) throws IOException {
        long frameTimeMicros = (Long) options.get(VideoBitmapDecoder.TARGET_FRAME_OPTION);
        // -1 passes; any other negative, such as -5, throws before any retriever is created, so
        // that error is not wrapped as IOException.
        if (frameTimeMicros < 0L && frameTimeMicros != VideoBitmapDecoder.DEFAULT_FRAME) {
            throw new IllegalArgumentException("Requested frame must be non-negative, or DEFAULT_FRAME, given: " + frameTimeMicros);
        } else {
            Integer frameOption = (Integer) options.get(VideoBitmapDecoder.FRAME_OPTION);
            if (frameOption == null) {
                frameOption = 2;
            }
            DownsampleStrategy strategy = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
            if (strategy == null) {
                strategy = DownsampleStrategy.DEFAULT;
            }
            this.factory.getClass();

            Bitmap bitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // The initializer sets the retriever's data source from source; failures there are
                // wrapped as IOException like extraction failures.
                this.initializer.initialize(mediaMetadataRetriever, source);
                bitmap = extractFrame(mediaMetadataRetriever, frameTimeMicros, frameOption, w, h, strategy);
            } catch (RuntimeException e) {
                throw new IOException(e);
            } finally {
                // Release runs on success and on failure; the bitmap does not depend on the
                // retriever after extraction.
                mediaMetadataRetriever.release();
            }

            // A null frame yields a null resource rather than an exception.
            return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
        }
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Claims every source; a source the initializer cannot open shows up as an IOException
        // from decode.
        return true;
    }
}
