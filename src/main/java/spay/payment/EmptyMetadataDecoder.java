/*
 * Subclass of the media3 metadata class b that passes 0 to its constructor and is kept as one
 * shared instance.
 */
package spay.payment;

public final class EmptyMetadataDecoder extends androidx.media3.extractor.metadata.b {
    public static final EmptyMetadataDecoder instance = new EmptyMetadataDecoder();

    public EmptyMetadataDecoder() {
        super(0);
    }
}
