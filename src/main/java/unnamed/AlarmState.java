package unnamed;

/** What the alarms know of the phone: whether Bluetooth, which signal-loss alarms need, is on. */
public final class AlarmState {
    public boolean bluetoothOn = true;
}
