// Stand-in for Firebase Cloud Messaging's instance (not served): holds its RPC client.
package unnamed;

public final class MessagingInstance {
    public final RpcClient rpc;

    public MessagingInstance(RpcClient rpc) {
        this.rpc = rpc;
    }
}
