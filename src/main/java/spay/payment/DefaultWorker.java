/*
 * Exposes one shared, eagerly created instance through the static field.
 */
package spay.payment;

public final class DefaultWorker extends androidx.work.o {
    public static final DefaultWorker instance = new DefaultWorker();
}
