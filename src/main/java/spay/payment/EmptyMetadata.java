/*
 * Shared INSTANCE of this b subclass, built by passing 0 to super.
 */
package spay.payment;

public final class EmptyMetadata extends androidx.media3.extractor.metadata.b {

    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    public EmptyMetadata() {
        super(0);
    }
}
