/*
 * Reads an HPACK-encoded header stream from an okio source: prefixed integers, raw or
 * Huffman-coded string literals, and names looked up by index. Those indices cover the static
 * table followed by a dynamic table. The dynamic table is a ring-like array filled from the end
 * toward the front. The newest entry sits at headIndex + 1 and the oldest at the last slot.
 * dynamicTableCount and dynamicTableSize track its entries and their summed hpackSize. insertEntry
 * evicts the oldest entries to stay within maxDynamicTableSize and doubles the array when it is
 * full. Every inserted header is also appended to headerList.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Hpack;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class HpackDecoder {

    /**
     * Number of live entries, which always occupy slots headIndex + 1 through the end of
     * dynamicTable.
     */
    public int dynamicTableCount;
    public Header[] dynamicTable;
    /**
     * Next free slot, just in front of the newest entry; -1 means the array is full.
     */
    public int headIndex;
    public final BufferedSource source;
    /**
     * Sum of hpackSize over the live entries, kept no larger than maxDynamicTableSize by
     * insertEntry.
     */
    public int dynamicTableSize;
    public int maxDynamicTableSize = 4096;
    /**
     * Collects every header passed to insertEntry, including ones too large to keep in the table.
     */
    public final ArrayList headerList = new ArrayList();

    public HpackDecoder(Source source) {
        this.source = Okio.buffer(source);
        dynamicTable = new Header[8];
        headIndex = dynamicTable.length - 1;
    }

    /**
     * Drops the oldest entries until at least bytesToEvict bytes are freed, then returns how many
     * were dropped. Zero or negative input evicts nothing. Example: length 8, headIndex 4, entries
     * in slots 5 to 7. If freeing the bytes takes the entries in slots 7 and 6, the entry in slot
     * 5 moves to slot 7 and headIndex becomes 6.
     */
    public final int evictEntries(int bytesToEvict) {
        int evictionCount;
        int bytesLeft = bytesToEvict;
        Header[] currentTable = dynamicTable;
        int evicted = 0;
        if (bytesLeft > 0) {
            // Walks from the oldest slot toward the newest and stops once enough bytes are freed
            // or the live entries run out.
            for (int i = currentTable.length - 1; i >= headIndex && bytesLeft > 0; --i) {
                currentTable = dynamicTable;
                Header currentEntry = currentTable[i];
                Intrinsics.checkNotNull(currentEntry);
                bytesLeft -= currentEntry.hpackSize;
                dynamicTableSize -= currentEntry.hpackSize;
                --dynamicTableCount;
                ++evicted;
            }
            currentTable = dynamicTable;
            int sourcePos = headIndex + 1;
            // Shifts the surviving entries toward the end of the array so they stay contiguous
            // against it.
            System.arraycopy(currentTable, sourcePos, currentTable, sourcePos + evicted, dynamicTableCount);
            headIndex += evicted;
            evictionCount = evicted;
        } else {
            evictionCount = 0;
        }
        return evictionCount;
    }

    public final ByteString readIndexedName(int index) throws IOException {
        if (0 <= index && Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length - 1 >= index) {
            return (Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[index]).name;
        }
        // Indices past the static table count from the newest dynamic entry. With a static table
        // of length n, index n reads slot headIndex + 1 and index n + 1 reads the next older
        // entry.
        int dynamicTableIndex = headIndex + 1 + (index - Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length);
        if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.length) {
            Header foundEntry = dynamicTable[dynamicTableIndex];
            Intrinsics.checkNotNull(foundEntry);
            return foundEntry.name;
        }
        // The message reports the index one-based.
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertEntry(Header entry) {
        headerList.add(entry);
        int delta = entry.hpackSize;
        // An entry larger than the whole table empties the table and is not stored, though it was
        // already added to headerList.
        if (delta > maxDynamicTableSize) {
            Arrays.fill(dynamicTable, null);
            headIndex = dynamicTable.length - 1;
            dynamicTableCount = 0;
            dynamicTableSize = 0;
            return;
        }
        // Frees just enough room for the new entry. For example, with size 4000, an entry of 200
        // and a maximum of 4096, at least 104 bytes are evicted.
        evictEntries(dynamicTableSize + delta - maxDynamicTableSize);
        if (dynamicTableCount + 1 > dynamicTable.length) {
            int newCapacity = dynamicTable.length * 2;
            Header[] newTable = new Header[newCapacity];
            int copyLength = dynamicTable.length;
            // The old entries are copied into the upper half of the doubled array. Setting
            // headIndex to the old length points at the free slot just in front of them.
            System.arraycopy(dynamicTable, 0, newTable, copyLength, dynamicTable.length);
            headIndex = dynamicTable.length - 1;
            dynamicTable = newTable;
        }
        // Writes the entry in front of the newest one and moves headIndex one slot toward the
        // front.
        dynamicTable[headIndex--] = entry;
        ++dynamicTableCount;
        dynamicTableSize += delta;
    }

    public final ByteString readLiteralString() throws IOException {
        BufferedSource src = source;
        byte prefix = src.readByte();
        // The top bit of the first byte marks a Huffman-coded literal. The other 7 bits start the
        // length prefix.
        boolean isHuffmanEncoded = (prefix & 0x80) == 128;
        long stringLength = readVarInt(prefix & 0xFF, 127);
        if (isHuffmanEncoded) {
            Buffer decodedOut = new Buffer();
            Intrinsics.checkNotNullParameter(src, "source");
            HuffmanNode rootNode = HuffmanCodes.root;
            HuffmanNode currentNode = rootNode;
            int huffmanCode = 0;
            int bitCount = 0;

            for (long bytesRead = 0L; bytesRead < stringLength; ++bytesRead) {
                byte nextByte = src.readByte();
                // Bytes are shifted into huffmanCode, and bitCount counts the bits not yet
                // consumed.
                huffmanCode = (huffmanCode << 8) | (nextByte & 0xFF);
                bitCount += 8;

                while (bitCount >= 8) {
                    HuffmanNode[] currentChildren = currentNode.children;
                    Intrinsics.checkNotNull(currentChildren);
                    // Looks up the next 8 unconsumed bits in the current node's 256-way child
                    // table.
                    int index = (huffmanCode >>> (bitCount - 8)) & 0xFF;
                    currentNode = currentChildren[index];
                    Intrinsics.checkNotNull(currentNode);

                    // A leaf emits its symbol and consumes only its own bit count, so leftover
                    // bits start the next code from the root. An inner node consumes all 8 bits.
                    if (currentNode.children == null) {
                        decodedOut.writeByte(currentNode.symbol);
                        bitCount -= currentNode.bits;
                        currentNode = rootNode;
                    } else {
                        bitCount -= 8;
                    }
                }
            }

            // Flush the bits left over after the last full byte.
            while (bitCount > 0) {
                HuffmanNode[] childrenArray = currentNode.children;
                Intrinsics.checkNotNull(childrenArray);
                // Shifts the remaining bits to the top of an 8-bit window so they index the table
                // as a prefix.
                int lookupIndex = (huffmanCode << (8 - bitCount)) & 0xFF;
                HuffmanNode foundNode = childrenArray[lookupIndex];
                Intrinsics.checkNotNull(foundNode);

                // Stops on an inner node or a leaf needing more bits than remain. Those trailing
                // bits are left undecoded.
                if (foundNode.children != null
                        || foundNode.bits > bitCount) {
                    break;
                }

                decodedOut.writeByte(foundNode.symbol);
                bitCount -= foundNode.bits;
                currentNode = rootNode;
            }
            return decodedOut.readByteString(decodedOut.size());
        } else {
            return src.readByteString(stringLength);
        }
    }

    public final int readVarInt(int firstByte, int prefixMask) throws IOException {
        // Values below the all-ones prefix fit in the prefix bits and need no more bytes. Example:
        // with mask 127, a first byte of 0x85 gives 5.
        if ((firstByte &= prefixMask) < prefixMask) {
            return firstByte;
        }
        // The prefixMask parameter is reused from here as the running sum.
        prefixMask = firstByte;
        int shift = 0;
        while (true) {
            byte b = source.readByte();
            boolean lastByte = (b & 0x80) == 0;
            if (lastByte) {
                // A byte without its high bit ends the number. For example, prefix 127 followed by
                // 0x05 gives 132.
                return prefixMask + ((b & 0xFF) << shift);
            }
            // Continuation bytes add 7 bits each, least significant group first. For example, 127
            // then 0x82 then 0x01 gives 127 + 2 + 128 = 257.
            prefixMask += (b & 0x7F) << shift;
            shift += 7;
        }
    }
}
