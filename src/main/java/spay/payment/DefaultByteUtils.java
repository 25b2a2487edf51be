/*
 * Shared singleton subtype of ByteUtils that adds no members of its own.
 */
package spay.payment;

public final class DefaultByteUtils extends ByteUtils {
    public static final DefaultByteUtils INSTANCE = new DefaultByteUtils();
}
