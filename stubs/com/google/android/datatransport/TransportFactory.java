// Stand-in for Firebase's transport runtime (not served by any registry): makes transports that
// send to one destination.
package com.google.android.datatransport;

public interface TransportFactory {
    String getDestination();
}
