/*
 * Groups three long counters for bytes, directories and files behind public final fields: the
 * fields cannot be reassigned, but the counters they hold can change.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.io.file.Counters;

/**
 * Each instance gets its own three counters. equals and hashCode defer to Counters.Counter's own
 * equality.
 */
public final class FolderStats {
    public final Counters.Counter bytes;
    public final Counters.Counter directories;
    public final Counters.Counter files;

    public FolderStats() {
        super();
        this.bytes = Counters.longCounter();
        this.directories = Counters.longCounter();
        this.files = Counters.longCounter();
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if(this == (other)) {
            return result;
        }

        if(!(other instanceof FolderStats)) {
            return false;
        }

        FolderStats stats = (FolderStats)other;
        // Two instances are equal only when all three counter pairs are equal, checked as bytes,
        // then directories, then files.
        if(!Objects.equals(this.bytes, stats.bytes) || !Objects.equals(this.directories, stats.directories) || !Objects.equals(this.files, stats.files)) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.bytes, this.directories, this.files});
    }

    @Override
    public final String toString() {
        // Groups digits with the default locale's separator, so 1234 files, 5 directories and
        // 10240 bytes print as "1,234 files, 5 directories, 10,240 bytes" in an English locale.
        return String.format("%,d files, %,d directories, %,d bytes", Long.valueOf(this.files.get()), Long.valueOf(this.directories.get()), Long.valueOf(this.bytes.get()));
    }
}
