// Stand-in for Firebase Cloud Messaging's RPC client to Play services (not served).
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
