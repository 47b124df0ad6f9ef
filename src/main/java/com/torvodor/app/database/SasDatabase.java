package com.torvodor.app.database;

import com.torvodor.app.types.SAS;

import unnamed.DeviceVersionProvider;

/** The sensor service's store: the sensor service and the device versions it records. */
public final class SasDatabase {
    public final SAS sas;
    public final DeviceVersionProvider deviceVersionProvider;

    public SasDatabase(SAS sas, DeviceVersionProvider deviceVersionProvider) {
        this.sas = sas;
        this.deviceVersionProvider = deviceVersionProvider;
    }
}
