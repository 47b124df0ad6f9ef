/*
 * Wraps a MatrixCursor so that reading the _display_name column returns a rebuilt file name, while
 * every other column passes through unchanged. The name is rebuilt from the part before the
 * provider's separator plus the extension of the full stored value.
 */
package unnamed;

import android.database.CursorWrapper;
import android.database.MatrixCursor;

import com.torvodor.app.database.TorvoDorReportsFileProvider;

public final class FileNameCursor extends CursorWrapper {
    public final TorvoDorReportsFileProvider provider;

    public FileNameCursor(TorvoDorReportsFileProvider torvoDorReportsFileProvider, MatrixCursor matrixCursor) {
        super(matrixCursor);
        this.provider = torvoDorReportsFileProvider;
    }

    @Override
    public final String getString(int columnIndex) {
        String value = super.getString(columnIndex);
        if ("_display_name".equals(getColumnName(columnIndex))) {
            this.provider.getClass();
            String separator = TorvoDorReportsFileProvider.separator;
            // String.split takes a regular expression, so the separator is read as a pattern. For
            // a stored value a<sep>b.pdf the base is a and the extension is pdf, giving the pieces
            // a, a dot and pdf.
            String[] parts = value.split(separator);
            int nameStart = 0;
            String baseName = parts[0];
            char systemSeparator = FileNameUtils.SYSTEM_SEPARATOR;
            // On Windows-style separators, a ':' in the file name part would address an NTFS data stream
            if (systemSeparator == '\\') {
                int lastSystemSeparator = value.lastIndexOf(systemSeparator);
                int lastOtherSeparator = value.lastIndexOf(FileNameUtils.OTHER_SEPARATOR);
                if (lastSystemSeparator == -1) {
                    if (lastOtherSeparator != -1) {
                        nameStart = lastOtherSeparator + 1;
                    }
                } else {
                    // The name starts after the later of the two separator kinds. For dir\a:b the
                    // backslash is at index 3, so the name starts at 4 and the colon at 5 is
                    // rejected.
                    nameStart = lastOtherSeparator == -1 ? lastSystemSeparator + 1 : Math.max(lastSystemSeparator, lastOtherSeparator) + 1;
                }
                if (value.indexOf(':', nameStart) != -1) {
                    throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
                }
            }
            int lastDot = value.lastIndexOf('.');
            // A dot that comes before the last slash or backslash belongs to a directory, not to
            // the name, so no extension is taken. With no extension the pieces are the base, a dot
            // and nothing.
            if (Math.max(value.lastIndexOf('/'), value.lastIndexOf('\\')) > lastDot) {
                lastDot = -1;
            }
            value = SerializationBuffers.concat(baseName, ".", lastDot == -1 ? "" : value.substring(lastDot + 1));
        }
        return value;
    }
}
