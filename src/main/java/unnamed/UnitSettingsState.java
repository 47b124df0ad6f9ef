package unnamed;

/** The glucose unit setting: its value is the unit the user reads values in. */
public final class UnitSettingsState implements StateHolder {
    public final UnitSettings settings;

    public UnitSettingsState(UnitSettings settings) {
        this.settings = settings;
    }

    @Override
    public Object value() {
        return settings.getUnit();
    }
}
