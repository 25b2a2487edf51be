/*
 * Single shared ScreenEvent subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class ScreenEventSingleton extends ScreenEvent {
    public static final ScreenEventSingleton INSTANCE = new ScreenEventSingleton();
}
