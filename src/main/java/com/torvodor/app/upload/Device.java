package com.torvodor.app.upload;

/**
 * The phone or the reading device that the upload comes from.
 */
public class Device {
    public final String uniqueIdentifier;
    public final String modelName;
    public final String osVersion;
    public final String softwareVersion;

    public Device(String uniqueIdentifier, String modelName, String osVersion, String softwareVersion) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.modelName = modelName;
        this.osVersion = osVersion;
        this.softwareVersion = softwareVersion;
    }
}
