/*
 * Holds the one shared INSTANCE of this memberless ScreenEvent subclass.
 */
package spay.payment;

public final class DefaultScreen extends ScreenEvent {
    public static final DefaultScreen INSTANCE = new DefaultScreen();
}
