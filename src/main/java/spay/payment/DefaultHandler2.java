/*
 * Holds the one shared INSTANCE of this memberless EventHandler implementation.
 */
package spay.payment;

public final class DefaultHandler2 implements EventHandler {
    public static final DefaultHandler2 INSTANCE = new DefaultHandler2();
}
