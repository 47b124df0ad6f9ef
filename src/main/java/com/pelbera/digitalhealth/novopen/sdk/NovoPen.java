package com.pelbera.digitalhealth.novopen.sdk;

import java.io.Serializable;

/**
 * A pen known to the SDK.
 */
public interface NovoPen extends Serializable {
}
