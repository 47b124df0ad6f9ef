package com.selrifen.skb.parameters;

/**
 * Parameters that go to the key box's native code as one serialized blob.
 */
public interface WrappingParameters {
    byte[] serialize();
}
