// Stand-in for Google datatransport's QosTier (not served): the delivery priority of a log batch.
package com.google.android.datatransport.cct.internal;

public enum QosTier {
    DEFAULT, UNMETERED_ONLY, UNMETERED_OR_DAILY, FAST_IF_RADIO_AWAKE, NEVER, UNRECOGNIZED
}
