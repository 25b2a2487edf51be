package spay.payment;

/**
 * Single shared instance of a subclass of androidx.media3.extractor.metadata.b, created by passing
 * 0 to the base constructor.
 */
public final class MetadataSingletonFour extends androidx.media3.extractor.metadata.b {
    public static final MetadataSingletonFour INSTANCE = new MetadataSingletonFour();

    public MetadataSingletonFour() {
        super(0);
    }
}
