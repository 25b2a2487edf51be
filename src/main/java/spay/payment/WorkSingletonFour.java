package spay.payment;

/**
 * Single shared instance of a subclass of androidx.work.o, reachable through INSTANCE.
 */
public final class WorkSingletonFour extends androidx.work.o {
    public static final WorkSingletonFour INSTANCE = new WorkSingletonFour();
}
