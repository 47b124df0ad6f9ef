package unnamed;

/** The neighbours of a node in a walk over supertypes. */
public interface SupertypeNeighbors {
    Iterable collectSuperclassDescriptors(Object descriptor);
}
