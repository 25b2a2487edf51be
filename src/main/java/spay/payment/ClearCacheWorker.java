/*
 * Exposes one shared, eagerly created instance through the static field.
 */
package spay.payment;

public final class ClearCacheWorker extends androidx.work.o {
    public static final ClearCacheWorker instance = new ClearCacheWorker();
}
