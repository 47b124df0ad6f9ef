// Stand-in for Google datatransport's NetworkConnectionInfo (not served): the device's network
// type and mobile subtype, as a log batch reports them.
package com.google.android.datatransport.cct.internal;

public final class NetworkConnectionInfo {
    public enum NetworkType { MOBILE, WIFI, ETHERNET, NONE }

    public enum MobileSubtype { UNKNOWN_MOBILE_SUBTYPE, GPRS, EDGE, UMTS, HSPA, LTE, NR }

    private final NetworkType networkType;
    private final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }
}
