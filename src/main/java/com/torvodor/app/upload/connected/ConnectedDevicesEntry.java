package com.torvodor.app.upload.connected;

import com.torvodor.app.upload.Device;

import java.util.List;

/**
 * The devices connected to the app (insulin pens) at the time of the upload.
 */
public class ConnectedDevicesEntry {
    public final List<Device> devices;

    public ConnectedDevicesEntry(List<Device> devices) {
        this.devices = devices;
    }
}
