package spay.payment;

/**
 * Single shared instance of a subclass of androidx.media3.extractor.metadata.b, created by passing
 * 0 to the base constructor.
 */
public final class MetadataSingletonThree extends androidx.media3.extractor.metadata.b {
    public static final MetadataSingletonThree INSTANCE = new MetadataSingletonThree();

    public MetadataSingletonThree() {
        super(0);
    }
}
