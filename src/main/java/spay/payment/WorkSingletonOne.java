package spay.payment;

/**
 * Single shared instance of a subclass of androidx.work.o, reachable through INSTANCE.
 */
public final class WorkSingletonOne extends androidx.work.o {
    public static final WorkSingletonOne INSTANCE = new WorkSingletonOne();
}
