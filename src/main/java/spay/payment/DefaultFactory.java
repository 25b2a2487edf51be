/*
 * Holds the one shared INSTANCE of this memberless EventFactory implementation.
 */
package spay.payment;

public final class DefaultFactory implements EventFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();
}
