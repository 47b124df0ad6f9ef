package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Lookup interface keyed by Identifier. It returns descriptors and sets and declares no mutators.
 */
public interface DataSource {
    Collection findAll(Identifier name);

    Set keySet();

    ItemDescriptor getItem(Identifier name);

    Set getNames();

    Set getTypes();

    StatusDescriptor getStatus(Identifier name);
}
