package unnamed;

import java.io.File;

/**
 * File name separators: this system's, and the other one.
 */
public final class FileNameUtils {
    public static final char SYSTEM_SEPARATOR = File.separatorChar;
    public static final char OTHER_SEPARATOR = SYSTEM_SEPARATOR == '\\' ? '/' : '\\';

    private FileNameUtils() {}
}
