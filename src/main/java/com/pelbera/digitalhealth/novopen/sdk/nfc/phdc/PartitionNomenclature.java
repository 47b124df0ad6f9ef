package com.pelbera.digitalhealth.novopen.sdk.nfc.phdc;

/**
 * Nomenclature partitions (IEEE 11073-20601); the parsers also hold object handles in it, by code.
 * A code with no constant becomes Unspecified.
 */
public enum PartitionNomenclature {
    Unspecified(0),
    Object(1),
    Metric(2),
    Alert(3),
    Dimension(4),
    VirtualAttribute(5),
    ParameterGroup(6),
    Sites(7),
    Infrastructure(8),
    FileExchange(9),
    EcgExtension(10),
    PhdDiseaseManagement(128),
    PhdHealthFitness(129),
    PhdAgingIndependence(130),
    ReturnCodes(255),
    ExternalNomenclature(256),
    Private(1024);

    public final int code;

    PartitionNomenclature(final int code) {
        this.code = code;
    }

    public static PartitionNomenclature fromCode(final int code) {
        for (final PartitionNomenclature partition : values()) {
            if (partition.code == code) {
                return partition;
            }
        }
        return Unspecified;
    }
}
