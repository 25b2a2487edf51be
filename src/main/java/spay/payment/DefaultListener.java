/*
 * Listener implementation shared through one eagerly created static instance.
 */
package spay.payment;

public final class DefaultListener implements Listener {
    public static final DefaultListener instance = new DefaultListener();
}
