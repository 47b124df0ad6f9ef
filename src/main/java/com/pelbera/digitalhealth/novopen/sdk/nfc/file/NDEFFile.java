package com.pelbera.digitalhealth.novopen.sdk.nfc.file;

import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A PHD message read from a pen's NDEF file: one NDEF record whose payload is a PHD header byte
 * (high nibble 8, low nibble the message counter) followed by an IEEE 11073-20601 APDU.
 */
public class NDEFFile implements Serializable {

    public static final long serialVersionUID = 1L;

    private final ByteArray file;

    private final int phdHeader;

    private final ByteArray apdu;

    /**
     * Record layout: flags, type length, payload length (one byte when the SR flag 0x10 is set,
     * else four), id length (only with the IL flag 0x08), type, id, payload.
     */
    public NDEFFile(final ByteArray file) {
        this.file = file;
        final ByteBuffer record = ByteBuffer.wrap(file.toByteArray());
        final int flags = record.get();
        final int typeLength = record.get() & 0xFF;
        final int payloadLength = (flags & 0x10) != 0 ? record.get() & 0xFF : record.getInt();
        final int idLength = (flags & 0x08) != 0 ? record.get() & 0xFF : 0;
        final int payloadStart = record.position() + typeLength + idLength;
        this.phdHeader = record.get(payloadStart) & 0xFF;
        this.apdu = file.slice(payloadStart + 1, payloadStart + payloadLength);
    }

    /**
     * @return the PHD header byte: link control in the high nibble, message counter in the low
     */
    public final int getPhdHeader() {
        return phdHeader;
    }

    /**
     * @return the APDU, starting at its 2-byte choice
     */
    public final ByteArray getApdu() {
        return apdu;
    }

    public final int getApduChoice() {
        return apdu.readUnsignedShort(0);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj != null && getClass() == obj.getClass() && file.equals(((NDEFFile) obj).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "NDEFFile{phdHeader=" + phdHeader + ", apdu=" + apdu.toHexString() + '}';
    }
}
