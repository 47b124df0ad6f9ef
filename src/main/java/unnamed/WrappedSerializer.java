/*
 * Jackson serializer that pairs a delegate serializer with a fixed TypeSerializer, so plain
 * serialize calls still write type information. createContextual resolves the delegate for the
 * property. It returns this wrapper when the delegate is unchanged and a new wrapper with the same
 * TypeSerializer when it changes.
 */
package unnamed;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

public final class WrappedSerializer extends JsonSerializer implements ContextualSerializer {
    public final TypeSerializer typeSerializer;
    public final JsonSerializer delegate;

    public WrappedSerializer(TypeSerializer typeSerializer, JsonSerializer delegate) {
        this.typeSerializer = typeSerializer;
        this.delegate = delegate;
    }

    @Override
    public final JsonSerializer createContextual(SerializerProvider serializers, BeanProperty property) throws JsonMappingException {
        JsonSerializer original = this.delegate;
        JsonSerializer resolved = original;
        // Only contextual delegates are resolved; any other delegate is kept as is.
        if (original instanceof ContextualSerializer) {
            resolved = serializers.handleSecondaryContextualization(original, property);
        }

        // When resolution gives back the same delegate, this wrapper is reused instead of building
        // a new one.
        if (resolved == original) {
            return this;
        }

        return new WrappedSerializer(this.typeSerializer, resolved);
    }

    @Override
    public final Class handledType() {
        // Reports Object rather than the delegate's handled type.
        return Object.class;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // serialize always uses the stored typeSerializer. serializeWithType uses the caller's instead.
        this.delegate.serializeWithType(value, gen, serializers, this.typeSerializer);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSerializer) throws IOException {
        // An explicit type serializer from the caller takes the place of the stored one.
        this.delegate.serializeWithType(value, gen, serializers, typeSerializer);
    }
}
