/*
 * Checks that StructFieldReader reads ELF section header fields at a given offset in one
 * little-endian buffer. The test passes 0 with the 32-bit header at 8 and 1 with the 64-bit header
 * at 48.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class StructFieldReaderTest {

    @Test
    public void readsElf32AndElf64SectionHeaders() {
        // Two section headers after 8 bytes of something else: ELF32 (40 bytes), then ELF64 (64).
        ByteBuffer data = ByteBuffer.allocate(8 + 40 + 64).order(ByteOrder.LITTLE_ENDIAN);
        data.putInt(8 + 12, 0xFFFFFFF0).putInt(8 + 16, 0x1000).putInt(8 + 20, 0x200)
                .putInt(8 + 24, 5).putInt(8 + 36, 16);
        data.putLong(48 + 16, 0x1_0000_0000L).putLong(48 + 24, 0x2000).putLong(48 + 32, 0x300)
                .putInt(48 + 40, 7).putLong(48 + 56, 24);
        ByteReader reader = new ByteReader(data);

        StructFieldReader elf32 = new StructFieldReader(reader, 8, 0);
        // 0xFFFFFFF0 comes back as a positive long, so 32-bit fields are zero-extended rather than
        // sign-extended.
        assertEquals(0xFFFFFFF0L, elf32.readLong());
        assertEquals(0x1000, elf32.readCount());
        assertEquals(0x200, elf32.readLimit());
        assertEquals(5, elf32.readOffset());
        assertEquals(16, elf32.readFlags());

        // The ELF64 header starts at 48, right after the 40-byte ELF32 one. Its first value needs
        // more than 32 bits, so it must be read as a full 64-bit word.
        StructFieldReader elf64 = new StructFieldReader(reader, 48, 1);
        assertEquals(0x1_0000_0000L, elf64.readLong());
        assertEquals(0x2000, elf64.readCount());
        assertEquals(0x300, elf64.readLimit());
        assertEquals(7, elf64.readOffset());
        assertEquals(24, elf64.readFlags());
    }
}
