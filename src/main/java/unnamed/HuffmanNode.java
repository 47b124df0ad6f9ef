package unnamed;

/**
 * A node of the HPACK Huffman decoding tree: an inner node has 256 children keyed by the next 8
 * bits; a leaf has no children and holds a symbol and the bits of its last byte that it uses.
 */
public final class HuffmanNode {
    public final HuffmanNode[] children;
    public final int symbol;
    public final int bits;

    public HuffmanNode() {
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.bits = 0;
    }

    public HuffmanNode(int symbol, int bits) {
        this.children = null;
        this.symbol = symbol;
        // Bits used in the last byte: 1..8.
        int remainder = bits & 7;
        this.bits = remainder == 0 ? 8 : remainder;
    }
}
