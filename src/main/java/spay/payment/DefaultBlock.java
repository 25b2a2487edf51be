/*
 * Holds the one shared INSTANCE of this memberless ScreenEvent subclass.
 */
package spay.payment;

public final class DefaultBlock extends ScreenEvent {
    public static final DefaultBlock INSTANCE = new DefaultBlock();
}
