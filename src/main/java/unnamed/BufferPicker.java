/*
 * Acts as a gRPC subchannel picker that never chooses a subchannel. A no-result pick leaves the
 * RPC buffered in the channel until a later picker is installed, so this picker fits the period
 * before any subchannel is ready.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import io.grpc.LoadBalancer;

/**
 * pickSubchannel returns no result for every kind and every request. kind changes only the toString text.
 */
public final class BufferPicker extends LoadBalancer.SubchannelPicker {
    public final int kind;

    public BufferPicker(int kind) {
        this.kind = kind;
    }

    @Override // io.grpc.LoadBalancer.SubchannelPicker
    public final LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
        switch (this.kind) {
            case 0:
                return LoadBalancer.PickResult.withNoResult();
            default:
                return LoadBalancer.PickResult.withNoResult();
        }
    }

    @Override // io.grpc.LoadBalancer.SubchannelPicker
    public final String toString() {
        switch (this.kind) {
            case 0:
                // With no fields added, the helper renders as "BufferPicker{}".
                return MoreObjects.toStringHelper(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}
