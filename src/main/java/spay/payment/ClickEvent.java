/*
 * Stateless singleton subtype of ByteUtils, shared through INSTANCE.
 */
package spay.payment;

public final class ClickEvent extends ByteUtils {
    public static final ClickEvent INSTANCE = new ClickEvent();
}
