package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass, which passes 0 to the superclass constructor.
 */
public final class VoidMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final VoidMetadataDecoder INSTANCE = new VoidMetadataDecoder();

    public VoidMetadataDecoder() {
        super(0);
    }
}
