package com.pelbera.digitalhealth.novopen.sdk;

import java.util.Date;

/**
 * A dose a pen logged.
 */
public interface Dose {

    /**
     * @return when the dose was given
     */
    Date getTime();
}
