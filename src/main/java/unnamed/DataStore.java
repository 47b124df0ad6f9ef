package unnamed;

/** Where the app state manager keeps its state. */
public interface DataStore {
}
