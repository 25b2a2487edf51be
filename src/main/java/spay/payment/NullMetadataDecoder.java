/*
 * Another subclass of the media3 metadata class b, built with argument 0 and kept as one shared
 * instance.
 */
package spay.payment;

public final class NullMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final NullMetadataDecoder instance = new NullMetadataDecoder();

    public NullMetadataDecoder() {
        super(0);
    }
}
