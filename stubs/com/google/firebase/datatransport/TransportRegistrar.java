// Stand-in for Firebase's transport registrar (not served by any registry): its three factories,
// one per send destination.
package com.google.firebase.datatransport;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    /** The default destination. */
    public static TransportFactory a(ComponentContainer container) {
        return () -> "cct";
    }

    /** The legacy destination. */
    public static TransportFactory b(ComponentContainer container) {
        return () -> "cct-legacy";
    }

    /** The destination with its own instance. */
    public static TransportFactory c(ComponentContainer container) {
        return () -> "cct-instance";
    }
}
