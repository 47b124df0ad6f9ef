/*
 * Gates analytics events by name. logCustomEvent sends an event to the Braze instance of the
 * configurator's context only when the allowed list names it; otherwise it writes a debug line.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

import java.util.List;
import java.util.Map;

/** Sends an analytics event to Braze when the whitelist names it. */
public final class BrazeEventForwarder {
    public static final Object companion = new Object();
    public final BrazeConfigurator brazeManager;

    public BrazeEventForwarder(BrazeConfigurator brazeManager) {
        this.brazeManager = brazeManager;
    }

    public void logCustomEvent(String name, Map<String, ?> attributes, List<?> allowedEvents) {
        // The name must equal a list entry under the list's contains, so an empty list drops every
        // event.
        if (!allowedEvents.contains(name)) {
            AppLog.debug("[Braze] Event %s not in the whitelist", name);
            return;
        }
        Braze.getInstance(brazeManager.context).logCustomEvent(name, new BrazeProperties(attributes));
    }
}
