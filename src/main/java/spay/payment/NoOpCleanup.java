/*
 * Lifecycle implementation shared through one eagerly created static instance.
 */
package spay.payment;

public final class NoOpCleanup implements Lifecycle {
    public static final NoOpCleanup instance = new NoOpCleanup();
}
