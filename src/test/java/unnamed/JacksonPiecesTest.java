/*
 * Checks Jackson helpers. The first is a map-key serializer whose numeric kind picks how dates,
 * enums, doubles and byte arrays are written. Next is a type-id resolver that maps classes to ids
 * and back, used through a property-style type serializer and a wrapping serializer. Last is a
 * Base64 MIME variant's line wrapping and padding. Each test builds its own ObjectMapper, so
 * features enabled in one test do not carry into another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.impl.AsPropertyTypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.junit.Test;

public class JacksonPiecesTest {

    /**
     * toString differs from the constant's name, so the two enum key modes can be told apart.
     */
    enum Kind {
        FAST;

        @Override
        public String toString() {
            return "fast!";
        }
    }

    /**
     * The type name is the id that the resolver maps to Pen.
     */
    @JsonTypeName("pen")
    public static class Pen {
        public int size = 3;
    }

    public static class Cap {
    }

    @Test
    public void keySerializerWritesDatesEnumsNumbersAndBytes() throws Exception {
        SimpleModule module = new SimpleModule();
        // Each key serializer receives the key class and a kind number that selects how keys are
        // written.
        module.addKeySerializer(Date.class, new ValueSerializer(Date.class, 1));
        module.addKeySerializer(Kind.class, new ValueSerializer(Kind.class, 4));
        module.addKeySerializer(Double.class, new ValueSerializer(Double.class, 5));
        module.addKeySerializer(byte[].class, new ValueSerializer(byte[].class, 7));
        ObjectMapper mapper = new ObjectMapper().registerModule(module)
                .enable(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS);
        Map<Object, Integer> map = new LinkedHashMap<>();
        map.put(new Date(1000), 1);
        map.put(Kind.FAST, 2);
        // The expected key for 2.9 is "2", the value without its fraction.
        map.put(2.9, 3);
        // Byte-array keys come out as standard Base64 of the four bytes.
        map.put(new byte[] {1, 2, 3, 4}, 4);
        assertEquals("{\"1000\":1,\"FAST\":2,\"2\":3,\"AQIDBA==\":4}", mapper.writeValueAsString(map));
        // Only the copy gets the toString feature, so its enum key is "fast!" while the first
        // mapper writes the name.
        assertEquals("{\"fast!\":2}", mapper.copy().enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)
                .writeValueAsString(java.util.Collections.singletonMap(Kind.FAST, 2)));
    }

    @Test
    public void typeIdIsWrittenThroughTheWrappedSerializerAndReadBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JavaType penType = mapper.constructType(Pen.class);
        HashMap<String, JavaType> idToType = new HashMap<>();
        idToType.put("pen", penType);
        PenTypeIdResolver resolver = new PenTypeIdResolver(mapper.getSerializationConfig(),
                mapper.constructType(Object.class), new HashMap<>(), idToType);
        // Cap has no registered id, so the resolver falls back to a name built from the class: the
        // nested name without its package.
        assertEquals("JacksonPiecesTest$Cap", resolver.idFromValue(new Cap()));
        // With a null value, the class alone yields "pen".
        assertEquals("pen", resolver.idFromValueAndType(null, Pen.class));
        // Reading the id back returns the very JavaType placed in the map.
        assertSame(penType, resolver.typeFromId(null, "pen"));

        SerializerProvider provider = mapper.getSerializerProviderInstance();
        JsonSerializer<Object> bean = provider.findValueSerializer(Pen.class);
        // The property-style type serializer writes the id under "type" as the first field of the
        // object, and the wrapped bean serializer adds the rest.
        WrappedSerializer wrapped = new WrappedSerializer(new AsPropertyTypeSerializer(resolver, null, "type"), bean);
        StringWriter out = new StringWriter();
        try (JsonGenerator generator = mapper.getFactory().createGenerator(out)) {
            wrapped.serialize(new Pen(), generator, provider);
        }
        assertEquals("{\"type\":\"pen\",\"size\":3}", out.toString());
    }

    @Test
    public void mimeVariantWrapsLinesAndPads() {
        // 58 bytes encode to 80 characters: 76 from the first 57 bytes fill one line, and the last
        // byte gives 4 characters including two padding signs.
        byte[] bytes = new byte[58];
        String encoded = Base64Constants.MIME_VARIANT.encode(bytes);
        assertEquals(76 + 2 + 4, encoded.length());
        // The separator is the two characters backslash and n, not a newline, which is why decode
        // is given the text with real newlines.
        assertEquals("\\n", encoded.substring(76, 78));
        assertEquals("AA==", encoded.substring(78));
        assertEquals(58, Base64Constants.MIME_VARIANT.decode(encoded.replace("\\n", "\n")).length);
    }
}
