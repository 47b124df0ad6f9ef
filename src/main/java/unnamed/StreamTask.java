/*
 * okhttp task that performs one HTTP/2 action chosen by type. Type 0 sends a ping acknowledgement
 * with streamId and code as its two payload words, type 1 removes a stream from the connection's
 * map, and any other type sends RST_STREAM with the given error code. Every branch returns -1, so
 * the task runs once and is not rescheduled.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class StreamTask extends Task {
   public final int type;
   public final Http2Connection connection;
   public final int streamId;
   public final int code;

   public StreamTask(String name, Http2Connection connection, int streamId, int code, int type) {
      super(name, true);
      this.type = type;
      this.connection = connection;
      this.streamId = streamId;
      this.code = code;
   }

   @Override
   public final long runOnce() {
      switch(this.type) {
      case 0: {
         Http2Connection connection = this.connection;
         try {
            connection.getWriter().ping(true, this.streamId, this.code);
         } catch (IOException e) {
            // A write failure closes the whole connection with PROTOCOL_ERROR instead of passing
            // the exception on.
            connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
         }
         return -1L;
      }
      case 1: {
         synchronized(this.connection) {
            this.connection.getStreams$okhttp().remove(this.streamId);
         }
         return -1L;
      }
      default: {
         Http2Connection connection = this.connection;
         try {
            connection.getWriter().rstStream(this.streamId, ErrorCode.Companion.fromHttp2(this.code));
         } catch (IOException e) {
            connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
         }
         return -1L;
      }
      }
   }
}
