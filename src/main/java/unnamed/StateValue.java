package unnamed;

/** A state that UpdateStateCoroutine replaces. */
public interface StateValue {
}
