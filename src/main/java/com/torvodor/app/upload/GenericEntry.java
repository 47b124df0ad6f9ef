package com.torvodor.app.upload;

import org.joda.time.DateTime;

import java.util.Map;

/**
 * Any other record (a note's comment, exercise, a deleted note) as a type and its properties.
 */
public class GenericEntry {
    public final int recordNumber;
    public final DateTime timestamp;
    public final String type;
    public final Map<String, String> extendedProperties;

    public GenericEntry(int recordNumber, DateTime timestamp, String type, Map<String, String> extendedProperties) {
        this.recordNumber = recordNumber;
        this.timestamp = timestamp;
        this.type = type;
        this.extendedProperties = extendedProperties;
    }
}
