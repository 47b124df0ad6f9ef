// Stand-in for Firebase's ObjectEncoderContext (not served): the output that an ObjectEncoder adds
// named fields to.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
