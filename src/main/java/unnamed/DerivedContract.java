package unnamed;

/**
 * Marker interface; adds nothing to BaseContract.
 */
public interface DerivedContract extends BaseContract {
}
