/*
 * Lifecycle implementation shared through one eagerly created static instance.
 */
package spay.payment;

public final class NoOpInitializer implements Lifecycle {
    public static final NoOpInitializer instance = new NoOpInitializer();
}
