/*
 * Holds the one shared INSTANCE of this memberless SpayConfigMarker implementation.
 */
package spay.payment;

public final class DefaultSpec implements SpayConfigMarker {
    public static final DefaultSpec INSTANCE = new DefaultSpec();
}
