/*
 * Exposes one shared, eagerly created instance through the static field.
 */
package spay.payment;

public final class DefaultSyncWorker extends androidx.work.o {
    public static final DefaultSyncWorker instance = new DefaultSyncWorker();
}
