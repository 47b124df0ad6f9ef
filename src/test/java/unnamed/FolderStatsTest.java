/*
 * Builds FolderStats by incrementing its file and directory counters and adding a byte total, then
 * checks its text form and its value-based equality and hash code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;

import org.junit.Test;

public class FolderStatsTest {

    private static FolderStats count(int files, int directories, long bytes) {
        FolderStats stats = new FolderStats();
        for (int i = 0; i < files; i++) {
            stats.files.increment();
        }
        for (int i = 0; i < directories; i++) {
            stats.directories.increment();
        }
        stats.bytes.add(bytes);
        return stats;
    }

    @Test
    public void countsAndComparesByValue() {
        // The default locale is pinned to US so the byte count is grouped with commas, as in
        // 1,234,567, and it is restored in finally so other tests keep their locale.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("2 files, 1 directories, 1,234,567 bytes", count(2, 1, 1234567).toString());
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(count(2, 1, 10), count(2, 1, 10));
        assertEquals(count(2, 1, 10).hashCode(), count(2, 1, 10).hashCode());
        // Swapping the file and directory counts must break equality, so the two fields are
        // compared separately, not as a sum.
        assertNotEquals(count(2, 1, 10), count(1, 2, 10));
    }
}
