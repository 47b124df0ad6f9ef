/*
 * Checks that the TimeZone adapter writes a zone as its ID string and reads it back, and that a
 * null zone is written and read as JSON null.
 */
package com.torvodor.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.TimeZone;

import org.junit.Test;

public class TimeZoneTypeAdapterTest {
    /**
     * Wraps the adapter's output in an object between two fields. serializeNulls is on, so a null
     * zone is written as null instead of being dropped along with its name. The name field written
     * afterwards shows the writer is still in a valid state.
     */
    private static String objectWith(TimeZone zone) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setSerializeNulls(true);
        writer.beginObject().name("zone");
        TimeZoneTypeAdapter.INSTANCE.write(writer, zone);
        writer.name("name").value("n").endObject().close();
        return out.toString();
    }

    @Test
    public void zoneRoundTripsAndNullZoneKeepsTheJsonWhole() throws IOException {
        assertEquals("{\"zone\":\"Europe/Berlin\",\"name\":\"n\"}", objectWith(TimeZone.getTimeZone("Europe/Berlin")));
        assertEquals("Europe/Berlin", ((TimeZone) TimeZoneTypeAdapter.INSTANCE.fromJson("\"Europe/Berlin\"")).getID());

        assertEquals("{\"zone\":null,\"name\":\"n\"}", objectWith(null));
        assertNull(TimeZoneTypeAdapter.INSTANCE.fromJson("null"));
    }
}
