/*
 * Mutable holder pairing a title string with a raw, initially empty list.
 */
package unnamed;

import java.util.ArrayList;

public final class LabeledEntries {

    public final ArrayList items = new ArrayList<>();

    public String title;
}
