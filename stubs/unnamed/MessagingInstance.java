// Stand-in for Firebase Cloud Messaging's RPC holder, which the served firebase-messaging keeps package-private: holds its RPC client.
package unnamed;

public final class MessagingInstance {
    public final RpcClient rpc;

    public MessagingInstance(RpcClient rpc) {
        this.rpc = rpc;
    }
}
