/*
 * Holds the one shared INSTANCE of this memberless ByteUtils subclass.
 */
package spay.payment;

public final class DefaultHolder extends ByteUtils {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
