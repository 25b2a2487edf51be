/*
 * ScreenEvent subclass shared through one eagerly created static instance.
 */
package spay.payment;

public final class EmptyAdapter extends ScreenEvent {
    public static final EmptyAdapter instance = new EmptyAdapter();
}
