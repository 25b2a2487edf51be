package spay.payment;

/**
 * Single shared instance of a subclass of androidx.work.o, reachable through INSTANCE.
 */
public final class WorkSingletonTwo extends androidx.work.o {
    public static final WorkSingletonTwo INSTANCE = new WorkSingletonTwo();
}
