/*
 * Gathers the strings of one array argument in visit order. On visitEnd it stores them as an array
 * on the MetadataHeader that owner targets: kind 0 sets data, and any other kind sets strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects a metadata array argument: kind 0 into the header's data, 1 into its strings. */
public final class MetadataArrayVisitor implements ArrayArgumentVisitor {
    private final MultiDelegate owner;
    private final int kind;
    private final List<String> values = new ArrayList<>();

    public MetadataArrayVisitor(MultiDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void visitString(String value) {
        values.add(value);
    }

    @Override
    public void visitEnd() {
        // The header is written only at visitEnd, so until then its field keeps its old value. An
        // argument with no strings still replaces it with an empty array.
        MetadataHeader header = (MetadataHeader) owner.target;
        String[] array = values.toArray(new String[0]);
        if (kind == 0) {
            header.data = array;
        } else {
            header.strings = array;
        }
    }
}
