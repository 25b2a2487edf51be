/*
 * Singleton subclass of androidx.work.o that adds no members of its own.
 */
package spay.payment;

public final class SpayWorkerConfig extends androidx.work.o {
    public static final SpayWorkerConfig INSTANCE = new SpayWorkerConfig();
}
