package unnamed;

/** The state that a Container holds: the pen repository. */
public interface ContainerState {
}
