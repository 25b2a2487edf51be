package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass, which passes 0 to the superclass constructor.
 */
public final class NullMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final NullMetadataDecoder INSTANCE = new NullMetadataDecoder();

    public NullMetadataDecoder() {
        super(0);
    }
}
