package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass, which passes 0 to the superclass constructor.
 */
public final class BlankMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final BlankMetadataDecoder INSTANCE = new BlankMetadataDecoder();

    public BlankMetadataDecoder() {
        super(0);
    }
}
