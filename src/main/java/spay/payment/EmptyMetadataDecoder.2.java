/*
 * Subclass with one shared static instance, built by passing zero to the superclass constructor.
 */
package spay.payment;

public final class EmptyMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final EmptyMetadataDecoder instance = new EmptyMetadataDecoder();

    public EmptyMetadataDecoder() {
        super(0);
    }
}
