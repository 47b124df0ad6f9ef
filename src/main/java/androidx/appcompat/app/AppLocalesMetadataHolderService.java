package androidx.appcompat.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * AppCompat 1.6's marker service, which the served AppCompat 1.2.0 lacks: its enabled state records
 * that the stored app locales were handed to the platform. It is never started or bound.
 */
public final class AppLocalesMetadataHolderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
