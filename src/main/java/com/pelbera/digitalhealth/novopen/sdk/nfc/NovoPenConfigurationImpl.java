/*
 * Wraps a parsed confirmed event report and an MDS attribute response, and reads pen details from
 * them. The serial number, lot number and attribute count come from the attribute response. The
 * model name goes through an attribute mapper with a fallback. The event counter comes from the
 * report's supervisory data. Equality and hashing use exactly the two wrapped objects.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import com.pelbera.digitalhealth.novopen.sdk.nfc.file.ConfirmedEventReport;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.MDSAttributeResponse;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import unnamed.AttributeMapper;
import unnamed.NovoPenConfiguration;

public class NovoPenConfigurationImpl implements NovoPenConfiguration, Serializable {

    public static final long serialVersionUID = 2L;

    private final ConfirmedEventReport confirmedEventReport;

    private final MDSAttributeResponse mdsAttributeResponse;

    public NovoPenConfigurationImpl(final ConfirmedEventReport confirmedEventReport, final MDSAttributeResponse mdsAttributeResponse) {
        this.confirmedEventReport = confirmedEventReport;
        this.mdsAttributeResponse = mdsAttributeResponse;
    }

    public final String getSerialNumber() {
        return mdsAttributeResponse.getStringValues().get(0);
    }

    public final String getLotNumber() {
        // Keeps the first seven characters of the second string value, so a value shorter than
        // seven characters makes substring throw.
        return mdsAttributeResponse.getStringValues().get(1).substring(0, 7);
    }

    public final int getMdsAttributeCount() {
        return mdsAttributeResponse.getAttributeCount();
    }

    public final String getModelName() {
        // Falls back to "UNKNOWN" when the attribute response is null or the mapper yields null;
        // the other MDS getters dereference the response directly and need it non-null.
        return (String) Optional.ofNullable(mdsAttributeResponse).map(new AttributeMapper(16)).orElse("UNKNOWN");
    }

    public final int getEventCounter() {
        // Needs the report to hold a supervisory object, since getSupervisoryData throws when the
        // key is absent.
        return confirmedEventReport.getSupervisoryData().getShort(0);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        NovoPenConfigurationImpl that = (NovoPenConfigurationImpl) obj;
        return Objects.equals(confirmedEventReport, that.confirmedEventReport) &&
                Objects.equals(mdsAttributeResponse, that.mdsAttributeResponse);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(confirmedEventReport, mdsAttributeResponse);
    }
}
