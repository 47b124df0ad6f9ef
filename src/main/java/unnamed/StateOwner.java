package unnamed;

/** What a chain of state nodes belongs to. */
public class StateOwner {
}
