// Stand-in for Firebase's ObjectEncoder (not served): writes one object's fields into an
// encoder context.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T object, ObjectEncoderContext context) throws IOException;
}
