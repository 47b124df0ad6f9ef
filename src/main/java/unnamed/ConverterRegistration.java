/*
 * Holds one Glide ResourceTranscoder together with the source and target classes it is registered
 * to convert between.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ConverterRegistration {
    public final ResourceTranscoder converter;
    public final Class sourceType;
    public final Class targetType;

    public ConverterRegistration(Class sourceType, Class targetType, ResourceTranscoder converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
