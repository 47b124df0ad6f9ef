package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The default backend: tags each event with the device's SDK level and model.
 */
public final class DefaultEventBackend implements EventBackend {
    @Override
    public EventRecord decorate(EventRecord event) {
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        return new EventRecord(event.transportName, event.code, event.payload, event.eventMillis, event.uptimeMillis, metadata);
    }
}
