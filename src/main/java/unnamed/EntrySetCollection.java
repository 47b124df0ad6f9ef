/*
 * Collection that can also present its contents as a set of entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface EntrySetCollection extends Collection {
    Set entrySet();
}
