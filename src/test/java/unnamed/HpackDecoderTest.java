/*
 * Checks an HPACK header-block decoder on hand-built byte buffers. It covers plain and Huffman
 * string literals, prefixed integers, and index lookup across the static table and a size-bounded
 * dynamic table. The tests set and read the decoder's table fields directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.internal.http2.Header;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class HpackDecoderTest {

    private static HpackDecoder decoder(String hex) {
        return new HpackDecoder(new Buffer().write(ByteString.decodeHex(hex)));
    }

    @Test
    public void decodesLiteralAndHuffmanStringsAndIntegers() throws IOException {
        // RFC 7541 C.4.1 "www.example.com" Huffman coded, then C.2.1 "custom-key" as a literal.
        HpackDecoder hpack = decoder("8cf1e3c2e5f23a6ba0ab90f4ff" + "0a637573746f6d2d6b6579" + "9a0a");
        assertEquals("www.example.com", hpack.readLiteralString().utf8());
        assertEquals("custom-key", hpack.readLiteralString().utf8());
        // When the prefix value equals the mask of 31, the integer continues into the following
        // bytes; the test expects 1337.
        assertEquals(1337, hpack.readVarInt(31, 31));
        // A prefix value below the mask is the whole integer, so 10 comes back without reading
        // further.
        assertEquals(10, hpack.readVarInt(10, 31));
    }

    @Test
    public void indexesStaticThenDynamicTableNewestFirstAndEvictsOldest() throws IOException {
        HpackDecoder hpack = decoder("");
        // Index 0 is the first static entry.
        assertEquals(":authority", hpack.readIndexedName(0).utf8());
        hpack.maxDynamicTableSize = 100;
        hpack.insertEntry(new Header("a", "1")); // 34 bytes each
        hpack.insertEntry(new Header("b", "2"));
        int staticCount = 61;
        // Dynamic entries follow the 61 static ones, and the newest insert has the lowest index.
        assertEquals("b", hpack.readIndexedName(staticCount).utf8());
        assertEquals("a", hpack.readIndexedName(staticCount + 1).utf8());
        hpack.insertEntry(new Header("c", "3")); // 102 > 100: "a" goes
        // After the oldest entry is dropped, 34 + 34 = 68 bytes remain.
        assertEquals(2, hpack.dynamicTableCount);
        assertEquals(68, hpack.dynamicTableSize);
        assertEquals("c", hpack.readIndexedName(staticCount).utf8());
        assertEquals("b", hpack.readIndexedName(staticCount + 1).utf8());
        // An entry larger than the whole limit empties the table.
        hpack.insertEntry(new Header("too-large", new String(new char[100])));
        assertEquals(0, hpack.dynamicTableCount);
        // headerList still holds all four inserted headers, including the one the table could not
        // keep.
        assertEquals(4, hpack.headerList.size());
    }

    @Test(expected = IOException.class)
    public void rejectsIndexPastBothTables() throws IOException {
        // With an empty dynamic table, index 61 is one past the static range, so an IOException is
        // expected.
        decoder("").readIndexedName(61);
    }
}
