/*
 * Exercises small gRPC helpers with in-memory inputs: a hedging policy's equality and formatting,
 * a listener wrapper that holds callbacks until drained, exception and connectivity-state
 * formatting, a picker that returns no result, and a runnable that drives a stream through a
 * shared call state. Each test builds its own collaborators. Where order matters, calls are
 * recorded into a list, and the test asserts the exact sequence or string produced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.StreamListener;
import org.junit.Test;

public class GrpcPiecesTest {

    @Test
    public void hedgingPolicySnapshotsItsCodes() {
        // A mutable copy is passed so that the later add can show whether the policy kept its own
        // snapshot of the set.
        Set<Status.Code> codes = new HashSet<>(EnumSet.of(Status.Code.UNAVAILABLE));
        HedgingPolicy policy = new HedgingPolicy(3, 100L, codes);
        // INTERNAL is added after construction, so the equality below holds only if the
        // constructor copied the set.
        codes.add(Status.Code.INTERNAL);
        assertEquals(new HedgingPolicy(3, 100L, EnumSet.of(Status.Code.UNAVAILABLE)), policy);
        assertEquals(new HedgingPolicy(3, 100L, EnumSet.of(Status.Code.UNAVAILABLE)).hashCode(), policy.hashCode());
        // This policy differs only in its delay (101 versus 100 nanos), which shows that the delay
        // takes part in equality.
        assertNotEquals(new HedgingPolicy(3, 101L, EnumSet.of(Status.Code.UNAVAILABLE)), policy);
        assertEquals("HedgingPolicy{maxAttempts=3, hedgingDelayNanos=100, nonFatalStatusCodes=[UNAVAILABLE]}", policy.toString());
    }

    @Test
    public void deferredListenerQueuesUntilDrainedThenPassesThrough() {
        List<String> calls = new ArrayList<>();
        // Records each callback's name in order, so the test can see both the queuing and the
        // later pass-through.
        ClientStreamListener delegate = new ClientStreamListener() {
            @Override
            public void headersRead(Metadata headers) {
                calls.add("headers");
            }

            @Override
            public void closed(Status status, RpcProgress rpcProgress, Metadata trailers) {
                calls.add("closed " + status.getCode());
            }

            @Override
            public void messagesAvailable(StreamListener.MessageProducer producer) {
                calls.add("messages");
            }

            @Override
            public void onReady() {
                calls.add("ready");
            }
        };
        DeferredCallbackWrapper wrapper = new DeferredCallbackWrapper(delegate);
        wrapper.headersRead(new Metadata());
        wrapper.onReady();
        wrapper.messagesAvailable(() -> null);
        // Before draining, none of the three callbacks has reached the delegate.
        assertTrue(calls.isEmpty());
        // Draining replays the queue in arrival order: headers, ready, messages.
        wrapper.drainPendingCallbacks();
        assertEquals(List.of("headers", "ready", "messages"), calls);
        // After the drain, closed goes straight to the delegate and lands as the fourth entry.
        wrapper.closed(Status.CANCELLED, ClientStreamListener.RpcProgress.PROCESSED, new Metadata());
        assertEquals("closed CANCELLED", calls.get(3));
    }

    @Test
    public void statusPiecesFormatTheirStatus() {
        // The expected message is the code, a colon and the description.
        LightweightException error = new LightweightException(Status.NOT_FOUND.withDescription("no pen"), new Metadata());
        assertEquals("NOT_FOUND: no pen", error.getMessage());
        // The exception is expected to still carry a stack trace.
        assertTrue(error.getStackTrace().length > 0);
        assertEquals("IDLE", ConnectivityStateInfo.forNonError(io.grpc.ConnectivityState.IDLE).toString());
        assertEquals("TRANSIENT_FAILURE(Status{code=UNAVAILABLE, description=down, cause=null})",
                new ConnectivityStateInfo(io.grpc.ConnectivityState.TRANSIENT_FAILURE, Status.UNAVAILABLE.withDescription("down")).toString());
        // With a null argument, the picker is expected to return the library's no-result pick.
        assertEquals(io.grpc.LoadBalancer.PickResult.withNoResult(), new BufferPicker(1).pickSubchannel(null));
        assertEquals("BUFFER_PICKER", new BufferPicker(1).toString());
    }

    @Test
    public void dispatchRunnableReportsAFailedRequestAndCloses() {
        List<String> calls = new ArrayList<>();
        // Its request always throws, so the test follows the failure path; close also sets the
        // flag that isClosed reports.
        ManagedStream stream = new ManagedStream() {
            boolean closed;

            @Override
            public boolean isClosed() {
                return closed;
            }

            @Override
            public void request() {
                calls.add("request");
                throw new IllegalStateException("broken");
            }

            @Override
            public void flush() {
                calls.add("flush");
            }

            @Override
            public void close() {
                closed = true;
                calls.add("close");
            }
        };
        CallState state = new CallState(stream, error -> calls.add("error " + error.getMessage()));
        // Kind 1 is expected to flush, which is why "flush" comes first.
        new StreamAction(state, 1).run();
        // The first kind-0 run requests, gets the exception, reports it through the error callback
        // and then closes the stream.
        new StreamAction(state, 0).run();
        // The expected list has no entry from this third run, which comes after close has set the
        // closed flag.
        new StreamAction(state, 0).run();
        assertEquals(List.of("flush", "request", "error broken", "close"), calls);
    }
}
