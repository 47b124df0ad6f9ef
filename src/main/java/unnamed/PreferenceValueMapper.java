package unnamed;

import io.reactivex.rxjava3.functions.Function;

/** Maps a change of a preference to its stored value, or the default when none is stored. */
public final class PreferenceValueMapper implements Function<String, Object> {
    public final ReminderScheduler preference;
    public final Object defaultValue;

    public PreferenceValueMapper(ReminderScheduler preference, Object defaultValue) {
        this.preference = preference;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object apply(String key) {
        Object value = preference.getStoredValue();
        return value != null ? value : defaultValue;
    }
}
