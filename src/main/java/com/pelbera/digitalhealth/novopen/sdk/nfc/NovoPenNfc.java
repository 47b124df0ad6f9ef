/*
 * Holds data read over NFC: identifiers, company and product codes, the last internal clock start,
 * the configuration, the dose log and a separate error dose. Every field is final. The with
 * methods return a new copy with one or two fields replaced and the rest carried over. Equality
 * looks only at the system id, configuration and dose log, and the hash uses just the system id.
 * Two reads with equal content therefore compare equal even if their uid, codes, extension id,
 * clock start or error dose differ.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc;

import com.pelbera.digitalhealth.novopen.sdk.NovoPen;

import java.util.Date;
import java.util.Objects;

import unnamed.NovoPenConfiguration;

public class NovoPenNfc implements NovoPen {

    public static final long serialVersionUID = 3L;

    private final long uid;

    private final ByteArray systemIdByteArray;

    private final int companyCode;

    private final int productCode;

    private final String extensionId;

    private final Date lastInternalClockStart;

    private final NovoPenConfiguration novoPenConfiguration;

    private final DoseLogNfc doseLog;

    private final DoseEntry doseLogErrorDose;

    public NovoPenNfc(final long uid, final ByteArray systemIdByteArray, final int companyCode, final int productCode, final String extensionId, final Date lastInternalClockStart, final NovoPenConfiguration novoPenConfiguration, final DoseLogNfc doseLog, final DoseEntry doseLogErrorDose) {
        this.uid = uid;
        this.systemIdByteArray = systemIdByteArray;
        this.companyCode = companyCode;
        this.productCode = productCode;
        this.extensionId = extensionId;
        this.lastInternalClockStart = lastInternalClockStart;
        this.novoPenConfiguration = novoPenConfiguration;
        this.doseLog = doseLog;
        this.doseLogErrorDose = doseLogErrorDose;
    }

    /**
     * @return whether this {@link NovoPenNfc} has company code 5221 and product code 1
     */
    public final boolean isSupportedProduct() {
        return this.companyCode == 5221 && this.productCode == 1;
    }

    public final String getExtensionId() {
        return this.extensionId;
    }

    public final Date getLastInternalClockStart() {
        return this.lastInternalClockStart;
    }

    public final NovoPenConfiguration getNovoPenConfiguration() {
        return this.novoPenConfiguration;
    }

    public final DoseLogNfc getDoseLog() {
        return this.doseLog;
    }

    public final DoseEntry getDoseLogErrorDose() {
        return this.doseLogErrorDose;
    }

    /**
     * @return {@link NovoPenNfc} compute equals using only {@link NovoPenNfc#systemIdByteArray},
     * {@link NovoPenNfc#novoPenConfiguration} and {@link NovoPenNfc#doseLog}.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // NovoPenNfc.
        if (obj == null || getClass() != obj.getClass())
            return false;
        NovoPenNfc that = (NovoPenNfc) obj;
        // uid, companyCode, productCode, extensionId, lastInternalClockStart and doseLogErrorDose
        // play no part here; hashCode stays consistent only while it hashes a subset of the fields
        // compared here.
        return Objects.equals(this.systemIdByteArray, that.systemIdByteArray) &&
                Objects.equals(this.novoPenConfiguration, that.novoPenConfiguration) &&
                Objects.equals(this.doseLog, that.doseLog);
    }

    /**
     * @return {@link NovoPenNfc} compute hashcode using only systemIdByteArray
     */
    @Override
    public final int hashCode() {
        // Consistent with equals because the system id is one of the compared fields, so equal
        // objects always share it and hash alike.
        return Objects.hash(this.systemIdByteArray);
    }

    @Override
    public final String toString() {
        // doseLogErrorDose is left out of this text.
        return "NovoPenNfc{" + "\n" +
                " uid=" + this.uid + "\n" +
                " systemIdByteArray=" + this.systemIdByteArray + "\n" +
                " companyCode=" + this.companyCode + "\n" +
                " productCode=" + this.productCode + "\n" +
                " extensionId='" + this.extensionId + '\'' + "\n" +
                " lastInternalClockStart=" + this.lastInternalClockStart + "\n" +
                " novoPenConfiguration=" + this.novoPenConfiguration + "\n" +
                " doseLog=" + this.doseLog +
                '}';
    }

    public final NovoPenNfc withDoseLog(final DoseLogNfc doseLog) {
        // Copies every other field, including the error dose, so chained with calls apply changes
        // one at a time without losing earlier ones.
        return new NovoPenNfc(this.uid, this.systemIdByteArray, this.companyCode, this.productCode, this.extensionId, this.lastInternalClockStart, this.novoPenConfiguration, doseLog, this.doseLogErrorDose);
    }

    public final NovoPenNfc withDoseLogErrorDose(final DoseEntry doseLogErrorDose) {
        return new NovoPenNfc(this.uid, this.systemIdByteArray, this.companyCode, this.productCode, this.extensionId, this.lastInternalClockStart, this.novoPenConfiguration, this.doseLog, doseLogErrorDose);
    }

    public final NovoPenNfc withConfigurationAndClockStart(final NovoPenConfigurationImpl novoPenConfigurationImpl, final Date lastInternalClockStart) {
        // Replaces both the configuration and the clock start in one copy; the parameter type
        // narrows the configuration to NovoPenConfigurationImpl.
        return new NovoPenNfc(this.uid, this.systemIdByteArray, this.companyCode, this.productCode, this.extensionId, lastInternalClockStart, novoPenConfigurationImpl, this.doseLog, this.doseLogErrorDose);
    }

    /**
     * @return the uid of this {@link NovoPenNfc}
     */
    public final long getUid() {
        return this.uid;
    }

    public final int getProductCode() {
        return this.productCode;
    }
}
