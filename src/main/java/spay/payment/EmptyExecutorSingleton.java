package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass and adds no members.
 */
public final class EmptyExecutorSingleton extends androidx.arch.core.executor.d {
    public static final EmptyExecutorSingleton INSTANCE = new EmptyExecutorSingleton();
}
