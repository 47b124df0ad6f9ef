package unnamed;

/** Told when the alarms' state changed, to redraw what shows it. */
public interface AlarmListener {
    void onAlarm();
}
