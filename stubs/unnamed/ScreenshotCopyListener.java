// Stand-in for the replay module's pixel-copy callback (see ScreenshotRecorder): keeps a copied
// frame, drops a failed one.
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    private final ScreenshotRecorder recorder;
    private final Bitmap bitmap;
    private final View view;

    public ScreenshotCopyListener(ScreenshotRecorder recorder, Bitmap bitmap, View view) {
        this.recorder = recorder;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            recorder.lastFrame = bitmap;
        } else {
            bitmap.recycle();
        }
        recorder.isCapturing.set(true);
    }
}
