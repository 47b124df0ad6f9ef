package unnamed;

import com.torvodor.app.core.App;

/** A country config switch, read each time: get() gives a Boolean. */
public final class FeatureFlag implements ValueSource {
    public final ConfigKey key;

    public FeatureFlag(ConfigKey key) {
        this.key = key;
    }

    @Override
    public Object get() {
        return App.countryConfig.isEnabled(key);
    }
}
