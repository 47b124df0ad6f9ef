/*
 * Parses a confirmed event report APDU into header fields and a list of MDC objects. The
 * constructor walks the APDU once with a ByteStreamReader, reading fields in wire order. It then
 * builds each configuration object from its own slice of attribute bytes and indexes the objects
 * in a map by key. getSupervisoryData looks up one of those objects, and NovoPenConfigurationImpl
 * reads its event counter from the result. Equality and hashing cover the parent file plus every
 * parsed field.
 */
package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.Choice;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.MdcPartObj;
import com.pelbera.digitalhealth.novopen.sdk.nfc.phdc.PartitionNomenclature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import unnamed.AttributeMapper;
import unnamed.ByteStreamReader;
import unnamed.ExceptionSupplier;
import unnamed.MdcObjectValueMapper;

public class ConfirmedEventReport extends NDEFFile {

    public static final long serialVersionUID = 1L;

    public static final int DEFAULT_VALUE = 0;

    private Choice choice;

    private int octetString;

    private int invokeId;

    private PartitionNomenclature objectHandle;

    private int eventTime;

    private int eventType;

    private int eventInfoLength;

    private int configReportId;

    private int configObjectListCount;

    private int configObjectListLength;

    private List<MdcObject> mdcObjectList;

    private Map<ConfirmedEventReportObjectKey, MdcObject> mdcObjectMap;

    public ConfirmedEventReport(final ByteArray byteArray) {
        super(byteArray);
        final ByteArray apdu = super.getApdu();
        final ByteStreamReader byteStreamReader = new ByteStreamReader(4, 3, apdu);

        // Each read consumes one field and advances the reader, so the order of these reads must
        // match the APDU layout; moving one line shifts every field after it.
        this.octetString = byteStreamReader.read();
        this.invokeId = byteStreamReader.read();
        this.choice = new Choice(byteStreamReader.read(), byteStreamReader.read());
        this.objectHandle = PartitionNomenclature.fromCode(byteStreamReader.read());
        // event time is a 4-byte value read directly at the reader's position
        this.eventTime = apdu.getInt(byteStreamReader.position);
        // getInt does not move the reader, so the four bytes are skipped by hand; without this,
        // the event type would be read from inside the time value.
        byteStreamReader.position += 4;
        this.eventType = byteStreamReader.read();
        this.eventInfoLength = byteStreamReader.read();
        this.configReportId = byteStreamReader.read();
        this.configObjectListCount = byteStreamReader.read();
        this.configObjectListLength = byteStreamReader.read();

        // Sized from the count the APDU declares; the loop below runs exactly that many times and
        // adds one object per pass.
        final List<MdcObject> mdcObjects = new ArrayList<>(this.configObjectListCount);
        for (int i = 0; i < this.configObjectListCount; i++) {
            final int configObjectListType = byteStreamReader.read();
            // Searches the MdcPartObj values in order; a code that matches no constant leaves
            // UNKNOWN instead of failing, so an unrecognised object type is still parsed.
            MdcPartObj mdcPartObj = MdcPartObj.UNKNOWN;
            for (final MdcPartObj type : MdcPartObj.values()) {
                if (type.code == configObjectListType) {
                    mdcPartObj = type;
                    break;
                }
            }

            final PartitionNomenclature partitionNomenclature = PartitionNomenclature.fromCode(byteStreamReader.read());
            final int attrCount = byteStreamReader.read();
            final int attrLength = byteStreamReader.read();
            // Consumes exactly attrLength bytes, so the next object's type code starts right after
            // this object's attributes; a wrong length misaligns every later object.
            final ByteArray attributeBytes = byteStreamReader.readBytes(attrLength);
            final MdcObject mdcObject = MdcObject.fromBytes(attributeBytes, mdcPartObj,
                    partitionNomenclature, attrCount, attrLength);

            mdcObjects.add(mdcObject);
        }
        // Callers get a read-only view of the local list, which nothing else references after the
        // constructor.
        this.mdcObjectList = Collections.unmodifiableList(mdcObjects);

        // Collectors.toMap throws IllegalStateException if two objects map to the same key, so a
        // report with a duplicated key fails here; it also rejects null values.
        final Map<ConfirmedEventReportObjectKey, MdcObject> objectsByKey = (Map<ConfirmedEventReportObjectKey, MdcObject>) mdcObjects.stream().collect(Collectors.toMap(new AttributeMapper(4), new AttributeMapper(5)));
        // Copied into a HashMap because toMap makes no promise about the type or mutability of the
        // map it returns.
        this.mdcObjectMap = new HashMap<>(objectsByKey);
    }

    /**
     * @return {@link ByteArray} getSupervisoryData
     */
    public final ByteArray getSupervisoryData() {
        // throws if the MdcObject key ConfirmedEventReportObjectKey.VMO_METRIC_NU_SUPERVISORY is not found
        return Optional.ofNullable(this.mdcObjectMap.get(ConfirmedEventReportObjectKey.VMO_METRIC_NU_SUPERVISORY))
                .map(new MdcObjectValueMapper()).orElseThrow(new ExceptionSupplier(0));
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        final ConfirmedEventReport that = (ConfirmedEventReport) obj;
        return this.octetString == that.octetString &&
                this.invokeId == that.invokeId &&
                this.eventTime == that.eventTime &&
                this.eventType == that.eventType &&
                this.eventInfoLength == that.eventInfoLength &&
                this.configReportId == that.configReportId &&
                this.configObjectListCount == that.configObjectListCount &&
                this.configObjectListLength == that.configObjectListLength &&
                Objects.equals(this.choice, that.choice) &&
                this.objectHandle == that.objectHandle &&
                Objects.equals(this.mdcObjectList, that.mdcObjectList) &&
                Objects.equals(this.mdcObjectMap, that.mdcObjectMap);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, including the parent's hash, which keeps
        // the two consistent.
        return Objects.hash(super.hashCode(), this.choice, this.octetString, this.invokeId, this.objectHandle, this.eventTime, this.eventType,
                this.eventInfoLength, this.configReportId, this.configObjectListCount, this.configObjectListLength,
                this.mdcObjectList, this.mdcObjectMap);
    }

    @Override
    public final String toString() {
        // The key map is not printed; its objects already appear in mdcObjectList.
        return "ConfirmedEventReport{" + "\n" +
                "apduChoice=" + getApduChoice() + "\n" +
                "choice=" + this.choice + "\n" +
                "octetString=" + this.octetString + "\n" +
                "invokeId=" + this.invokeId + "\n" +
                "objectHandle=" + this.objectHandle + "\n" +
                "eventTime=" + this.eventTime + "\n" +
                "eventType=" + this.eventType + "\n" +
                "eventInfoLength=" + this.eventInfoLength + "\n" +
                "configReportId=" + this.configReportId + "\n" +
                "configObjectListCount=" + this.configObjectListCount + "\n" +
                "configObjectListLength=" + this.configObjectListLength + "\n" +
                "mdcObjectList=" + this.mdcObjectList + "\n" +
                '}';
    }
}
