package spay.payment;

/**
 * Single shared instance of a subclass of androidx.work.o, reachable through INSTANCE.
 */
public final class WorkSingletonThree extends androidx.work.o {
    public static final WorkSingletonThree INSTANCE = new WorkSingletonThree();
}
