package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass and adds no members.
 */
public final class DefaultWorkSingleton extends androidx.work.o {
    public static final DefaultWorkSingleton INSTANCE = new DefaultWorkSingleton();
}
