/*
 * Holds the one shared INSTANCE of this memberless ScreenEvent subclass.
 */
package spay.payment;

public final class DefaultTitle extends ScreenEvent {
    public static final DefaultTitle INSTANCE = new DefaultTitle();
}
