/*
 * Checks how an upload payload becomes JSON and when it counts as worth sending. The first test
 * fills a payload with device, glucose, insulin, food and settings entries, then walks the
 * JsonObject returned by toJson. The second feeds isNotNullAndNotEmpty null, a payload with only
 * device and capabilities, a forced payload and one holding a single ketone entry.
 */
package com.torvodor.app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torvodor.app.types.FoodType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniversalUploadTest {
    /**
     * Fixed time at UTC+1, so serialised timestamps are expected to keep the +01:00 offset.
     */
    private static final DateTime TIME = new DateTime(2026, 3, 1, 8, 30, DateTimeZone.forOffsetHours(1));

    /**
     * Sets every entry list to an empty, mutable list, so each test starts with no entries and
     * adds only what it needs.
     */
    private static UniversalUpload emptyUpload() {
        UniversalUpload upload = new UniversalUpload();
        upload.setScheduledContinuousGlucoseEntries(new ArrayList<>());
        upload.setUnscheduledContinuousGlucoseEntries(new ArrayList<>());
        upload.setBloodGlucoseEntries(new ArrayList<>());
        upload.setCurrentGlucoseEntries(new ArrayList<>());
        upload.setKetoneEntries(new ArrayList<>());
        upload.setInsulinEntries(new ArrayList<>());
        upload.setFoodEntries(new ArrayList<>());
        upload.setGenericEntries(new ArrayList<>());
        return upload;
    }

    @Test
    public void payloadBecomesTheJsonTheServerReceives() {
        UniversalUpload upload = emptyUpload();
        Device device = new Device("id-1", "Pixel", "15", "2.13.0");
        upload.setDevice(device);
        List<GlucoseEntry> current = new ArrayList<>();
        current.add(new GlucoseEntry(7, TIME, 112.0));
        upload.setCurrentGlucoseEntries(current);
        // Appends to the list set just above, so the JSON holds two current-glucose entries,
        // record 7 and then record 8.
        upload.appendCurrentGlucoseEntries(Collections.singletonList(new GlucoseEntry(8, TIME.plusMinutes(1), 118.0)));
        upload.setInsulinEntries(Collections.singletonList(new InsulinEntry(3, TIME, 4.5, InsulinType.RAPID_ACTING)));
        upload.setFoodEntries(Collections.singletonList(new FoodEntry(3, TIME, FoodType.BREAKFAST, 45.0)));
        upload.setDeviceSettings(new DeviceSettings(TIME, Collections.singletonMap("timeZone", "Europe/Berlin")));

        JsonObject json = upload.toJson().getAsJsonObject();

        // The device appears in two places: under header.device by model name and under
        // measurementLog.device by unique identifier.
        assertEquals("Pixel", json.getAsJsonObject("header").getAsJsonObject("device").get("modelName").getAsString());
        JsonObject log = json.getAsJsonObject("measurementLog");
        assertEquals("id-1", log.getAsJsonObject("device").get("uniqueIdentifier").getAsString());
        assertEquals(2, log.getAsJsonArray("currentGlucoseEntries").size());
        JsonObject glucose = log.getAsJsonArray("currentGlucoseEntries").get(1).getAsJsonObject();
        assertEquals(8, glucose.get("recordNumber").getAsInt());
        // 08:30 plus one minute, written with milliseconds and the original +01:00 offset rather
        // than converted to UTC.
        assertEquals("2026-03-01T08:31:00.000+01:00", glucose.get("timestamp").getAsString());
        assertEquals(118.0, glucose.get("valueInMgPerDl").getAsDouble(), 0);
        // Enum values are written by their names, as FoodType is below.
        assertEquals("RAPID_ACTING", log.getAsJsonArray("insulinEntries").get(0).getAsJsonObject().get("insulinType").getAsString());
        JsonObject food = log.getAsJsonArray("foodEntries").get(0).getAsJsonObject();
        assertEquals("BREAKFAST", food.get("foodType").getAsString());
        assertEquals(45.0, food.get("gramsCarbs").getAsDouble(), 0);
        assertEquals("Europe/Berlin", json.getAsJsonObject("deviceSettings").getAsJsonObject("settings").get("timeZone").getAsString());
        // forceUpload is present in the JSON even when it is false.
        assertFalse(json.get("forceUpload").getAsBoolean());
        // unset parts are left out
        assertFalse(log.has("capabilities"));
        assertFalse(json.has("connectedDevices"));
    }

    @Test
    public void onlyEntriesOrForcingMakeAnUploadSendable() {
        assertFalse(UniversalUpload.isNotNullAndNotEmpty(null));
        UniversalUpload upload = emptyUpload();
        upload.setDevice(new Device("id-1", "Pixel", "15", "2.13.0"));
        upload.setCapabilities(Collections.singletonList("notes"));
        // Device and capabilities alone do not make the payload sendable.
        assertFalse(UniversalUpload.isNotNullAndNotEmpty(upload));
        upload.forceUpload = true;
        assertTrue(UniversalUpload.isNotNullAndNotEmpty(upload));
        // Forcing is switched off again so the next check shows that one ketone entry on its own
        // is enough.
        upload.forceUpload = false;
        upload.setKetoneEntries(Collections.singletonList(new KetoneEntry(1, TIME, 0.4)));
        assertTrue(UniversalUpload.isNotNullAndNotEmpty(upload));
    }
}
