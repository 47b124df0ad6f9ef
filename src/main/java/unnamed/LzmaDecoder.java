package unnamed;

import org.tukaani.xz.rangecoder.RangeDecoder;

/** An LZMA decoder's state that its length decoder reads: the range decoder of the stream. */
public final class LzmaDecoder {
    public final RangeDecoder rangeDecoder;

    public LzmaDecoder(RangeDecoder rangeDecoder) {
        this.rangeDecoder = rangeDecoder;
    }
}
