/*
 * Singleton subclass of androidx.media3.extractor.metadata.b, built by passing 0 to the superclass
 * constructor.
 */
package spay.payment;

public final class EmptyBufferDecoder extends androidx.media3.extractor.metadata.b {
    public static final EmptyBufferDecoder INSTANCE = new EmptyBufferDecoder();

    public EmptyBufferDecoder() {
        super(0);
    }
}
