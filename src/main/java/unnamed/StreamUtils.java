package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
	/**
	 * Copies the contents of the input stream to the output stream
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 8192-byte chunks until read returns -1. Neither stream is flushed or closed
		// here.
		byte[] buf = new byte[8192];
		int bytesRead = 0;
		while ( true ) {
			bytesRead = input.read(buf);
			if ( -1 == bytesRead ) {
				break;
			}
			output.write(buf, 0, bytesRead);
		}
	}
}
