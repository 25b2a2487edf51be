/*
 * Holds the one shared INSTANCE of this memberless subclass of d.
 */
package spay.payment;

public final class DefaultSettings extends androidx.webkit.d {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
