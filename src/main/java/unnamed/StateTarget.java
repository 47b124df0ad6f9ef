package unnamed;

/** What a StateChangeHandler switches on activation: an observed state, a connection or a toggle. */
public interface StateTarget {
}
