/*
 * Holds six byte arrays and serializes them in a fixed order: kbh, version, iv, be, encrypted_key,
 * id_kdh_cred. Each is written as a 4-byte length followed by its bytes. A null field writes
 * length 0 and no bytes, the same output as an empty array. The arrays are stored by reference. A
 * setter call between two serialize calls changes the second result.
 */
package com.selrifen.skb.parameters;

import java.nio.ByteBuffer;

import unnamed.SerializationBuffers;

public class AscX9Tr34UnwrapParameters implements WrappingParameters {
    private byte[] kbh;
    private byte[] version;
    private byte[] iv;
    private byte[] be;
    private byte[] encrypted_key;
    private byte[] id_kdh_cred;

    public AscX9Tr34UnwrapParameters(byte[] kbh, byte[] version, byte[] iv, byte[] be, byte[] encrypted_key, byte[] id_kdh_cred) {
        this.kbh = kbh;
        this.version = version;
        this.iv = iv;
        this.be = be;
        this.encrypted_key = encrypted_key;
        this.id_kdh_cred = id_kdh_cred;
    }

    public byte[] get_be() {
        return be;
    }

    public byte[] get_encrypted_key() {
        return encrypted_key;
    }

    public byte[] get_id_kdh_cred() {
        return id_kdh_cred;
    }

    public byte[] get_iv() {
        return iv;
    }

    public byte[] get_kbh() {
        return kbh;
    }

    public byte[] get_version() {
        return version;
    }

    @Override
    public byte[] serialize() {
        // The first field counts 12 and each later one 4 plus its length; with a 2-byte kbh and
        // the rest null, the size is 12+2 + 5*4 = 34.
        int serialized_size = 12 + (kbh != null ? kbh.length : 0);
        serialized_size += 4 + (version != null ? version.length : 0);
        serialized_size += 4 + (iv != null ? iv.length : 0);
        serialized_size += 4 + (be != null ? be.length : 0);
        serialized_size += 4 + (encrypted_key != null ? encrypted_key.length : 0);
        serialized_size += 4 + (id_kdh_cred != null ? id_kdh_cred.length : 0);
        ByteBuffer bb = SerializationBuffers.allocate(serialized_size, serialized_size, 24);
        // The order of these six blocks fixes the byte layout; reordering them changes the output
        // even though the size stays the same.
        bb.putInt(kbh != null ? kbh.length : 0);
        if (kbh != null) {
            bb.put(kbh);
        }
        bb.putInt(version != null ? version.length : 0);
        if (version != null) {
            bb.put(version);
        }
        bb.putInt(iv != null ? iv.length : 0);
        if (iv != null) {
            bb.put(iv);
        }
        bb.putInt(be != null ? be.length : 0);
        if (be != null) {
            bb.put(be);
        }
        bb.putInt(encrypted_key != null ? encrypted_key.length : 0);
        if (encrypted_key != null) {
            bb.put(encrypted_key);
        }
        bb.putInt(id_kdh_cred != null ? id_kdh_cred.length : 0);
        if (id_kdh_cred != null) {
            bb.put(id_kdh_cred);
        }
        return bb.array();
    }

    public void set_be(byte[] be) {
        this.be = be;
    }

    public void set_encrypted_key(byte[] encrypted_key) {
        this.encrypted_key = encrypted_key;
    }

    public void set_id_kdh_cred(byte[] id_kdh_cred) {
        this.id_kdh_cred = id_kdh_cred;
    }

    public void set_iv(byte[] iv) {
        this.iv = iv;
    }

    public void set_kbh(byte[] kbh) {
        this.kbh = kbh;
    }

    public void set_version(byte[] version) {
        this.version = version;
    }
}
