// Stand-in for Google datatransport's ClientInfo (not served): which client a log batch comes
// from.
package com.google.android.datatransport.cct.internal;

public final class ClientInfo {
    public enum ClientType { UNKNOWN, ANDROID_FIREBASE }

    public final ClientType clientType;

    public ClientInfo(ClientType clientType) {
        this.clientType = clientType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientInfo && ((ClientInfo) o).clientType == clientType;
    }

    @Override
    public int hashCode() {
        return clientType == null ? 0 : clientType.hashCode();
    }
}
