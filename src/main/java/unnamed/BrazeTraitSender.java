package unnamed;

import com.braze.Braze;

import java.util.List;

/** Sets a user property on the Braze user when the whitelist names it. */
public final class BrazeTraitSender {
    public final BrazeConfigurator brazeManager;

    public BrazeTraitSender(BrazeConfigurator brazeManager) {
        this.brazeManager = brazeManager;
    }

    public void pushTraits(String key, String value, List<?> allowedTraits) {
        if (!allowedTraits.contains(key)) {
            AppLog.debug("[Braze] Trait %s not in the whitelist", key);
            return;
        }
        Braze.getInstance(brazeManager.context).getCurrentUser(user -> user.setCustomUserAttribute(key, value));
    }
}
