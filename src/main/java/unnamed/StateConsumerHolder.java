package unnamed;

/** Hands the pen SDK's states and errors to its consumer (opcodes 21 and 22). */
public final class StateConsumerHolder {
    public final PenStateObserver consumer;

    public StateConsumerHolder(PenStateObserver consumer) {
        this.consumer = consumer;
    }
}
