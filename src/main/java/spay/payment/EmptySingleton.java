package spay.payment;

/**
 * Declares only INSTANCE, one shared value with no state.
 */
public final class EmptySingleton {
    public static final EmptySingleton INSTANCE = new EmptySingleton();
}
