/*
 * Holds the one shared INSTANCE of this memberless ByteUtils subclass.
 */
package spay.payment;

public final class DefaultBinder extends ByteUtils {
    public static final DefaultBinder INSTANCE = new DefaultBinder();
}
