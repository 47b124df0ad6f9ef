package unnamed;

import java.io.IOException;

/**
 * type picks the action: 0 sends with the flag set, 1 drops the stream from the connection,
 * anything else sends a status. Every branch returns -1.
 */
public final class StreamTask extends NamedTask {
   public final int type;
   public final Connection connection;
   public final int streamId;
   public final int code;

   public StreamTask(String name, Connection connection, int streamId, int code, int type) {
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
         Connection connection = this.connection;
         try {
            connection.writer.sendWithFlag(this.streamId, this.code, true);
         } catch (IOException e) {
            // A failed write closes the whole connection and passes along the exception.
            connection.closeWithError(2, 2, e);
         }
         return -1L;
      }
      case 1: {
         // Locks the connection so the removal does not interleave with other code that locks it
         // to touch streams.
         synchronized(this.connection) {
            this.connection.streams.remove(this.streamId);
         }
         return -1L;
      }
      default: {
         Connection connection = this.connection;
         try {
            // sendStatus may throw IOException without declaring it
            if (false) {
               throw (IOException) null;
            }
            connection.writer.sendStatus(this.streamId, this.code);
         } catch (IOException e) {
            connection.closeWithError(2, 2, e);
         }
         return -1L;
      }
      }
   }
}
