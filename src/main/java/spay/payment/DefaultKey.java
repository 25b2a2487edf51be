/*
 * Holds the one shared INSTANCE of this memberless KeyProvider implementation.
 */
package spay.payment;

public final class DefaultKey implements KeyProvider {
    public static final DefaultKey INSTANCE = new DefaultKey();
}
