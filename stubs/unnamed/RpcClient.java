// Stand-in for the RPC client to Play services whose members FCM uses privately (Play services' cloud-messaging internals).
package unnamed;

import android.content.Context;

public final class RpcClient {
    public final Context context;
    public final GmsMetadata metadata;

    public RpcClient(Context context) {
        this.context = context;
        this.metadata = new GmsMetadata(context);
    }
}
