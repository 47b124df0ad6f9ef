/*
 * Represents two byte sequences joined end to end by holding references to both halves and
 * computing their total size once, when built.
 */
package unnamed;

/** Two byte strings joined; minLengths are the shortest balanced lengths by depth (Fibonacci). */
public final class RopeSequence extends ByteSequence {
    public static final int[] minLengths;
    public final ByteSequence left;
    public final ByteSequence right;
    public final int totalLength;

    static {
        // Builds the Fibonacci run 1, 2, 3, 5, 8 and so on until the next sum overflows int and
        // turns non-positive. It then appends Integer.MAX_VALUE as the final bound.
        java.util.ArrayList<Integer> lengths = new java.util.ArrayList<>();
        int a = 1;
        int b = 1;
        while (b > 0) {
            lengths.add(b);
            int next = a + b;
            a = b;
            b = next;
        }
        lengths.add(Integer.MAX_VALUE);
        minLengths = new int[lengths.size()];
        for (int i = 0; i < minLengths.length; i++) {
            minLengths[i] = lengths.get(i);
        }
    }

    public RopeSequence(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public boolean isBalanced() {
        // Always reports unbalanced, whatever the sizes of the two halves.
        return false;
    }
}
