/*
 * Exposes one shared, eagerly created instance through the static field.
 */
package spay.payment;

public final class RetryWorker extends androidx.work.o {
    public static final RetryWorker instance = new RetryWorker();
}
