/*
 * Single shared ScreenEvent subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class ScreenEventSingletonTwo extends ScreenEvent {
    public static final ScreenEventSingletonTwo INSTANCE = new ScreenEventSingletonTwo();
}
