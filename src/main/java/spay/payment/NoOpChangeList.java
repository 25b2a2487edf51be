/*
 * Exposes one shared, eagerly created instance through the static field.
 */
package spay.payment;

public final class NoOpChangeList extends androidx.compose.runtime.changelist.j {
    public static final NoOpChangeList instance = new NoOpChangeList();
}
