package spay.payment;

/**
 * Holds one shared INSTANCE of this subclass and adds no members.
 */
public final class EmptyWorkSingleton extends androidx.work.o {
    public static final EmptyWorkSingleton INSTANCE = new EmptyWorkSingleton();
}
