/*
 * Single shared ItemsHolder subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class ItemsHolderSingleton extends ItemsHolder {
    public static final ItemsHolderSingleton INSTANCE = new ItemsHolderSingleton();
}
