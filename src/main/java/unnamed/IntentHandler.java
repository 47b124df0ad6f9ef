package unnamed;

import android.content.Intent;

/** Acts on an intent that a receiver hands on. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
