/*
 * Builds the HPACK Huffman decoding tree once, at class load. For each of the 256 symbols it gets
 * the code and its bit count from OkHttp's encoder. addCode then hangs the code under root, with
 * one inner node for each full byte and a leaf at the end.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.Huffman;
import okio.Buffer;
import okio.ByteString;

/**
 * The HPACK Huffman decoding tree, built from the codes of OkHttp's encoder (RFC 7541, appendix B).
 */
public final class HuffmanCodes {
    public static final HuffmanNode root = new HuffmanNode();

    static {
        for (int symbol = 0; symbol < 256; symbol++) {
            byte b = (byte) symbol;
            // Eight copies fill whole bytes, so their encoded length in bytes is the code's bit count.
            int bitCount = Huffman.INSTANCE.encodedLength(ByteString.of(b, b, b, b, b, b, b, b));
            Buffer encoded = new Buffer();
            try {
                Huffman.INSTANCE.encode(ByteString.of(b), encoded);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The encoded symbol's bytes are packed big-endian into a long and then shifted right
            // past the last byte's padding, which leaves the bare code; a 5-bit code in one byte
            // shifts by 3.
            long padded = 0;
            int byteCount = (int) encoded.size();
            for (int i = 0; i < byteCount; i++) {
                padded = (padded << 8) | (encoded.getByte(i) & 0xFF);
            }
            addCode(symbol, (int) (padded >>> (byteCount * 8 - bitCount)), bitCount);
        }
    }

    private HuffmanCodes() {
    }

    private static void addCode(int symbol, int code, int bitCount) {
        HuffmanNode current = root;
        int remaining = bitCount;
        while (remaining > 8) {
            remaining -= 8;
            int index = (code >>> remaining) & 0xFF;
            HuffmanNode child = current.children[index];
            if (child == null) {
                child = new HuffmanNode();
                current.children[index] = child;
            }
            current = child;
        }
        HuffmanNode leaf = new HuffmanNode(symbol, remaining);
        // A leaf's last bits fill only the top of a byte, so every index that starts with them
        // maps to the same leaf: 5 bits give a shift of 3, which is 8 slots.
        int shift = 8 - remaining;
        int start = (code << shift) & 0xFF;
        for (int i = start; i < start + (1 << shift); i++) {
            current.children[i] = leaf;
        }
    }
}
