/*
 * Shared instance of a subclass of com.google.common.collect.v, created by passing 3 to the base
 * constructor; the public constructor also accepts other values.
 */
package spay.payment;

public final class SizeThreeCollection extends com.google.common.collect.v {
    public static final SizeThreeCollection INSTANCE = new SizeThreeCollection(3);

    public SizeThreeCollection(int size) {
        super(size);
    }
}
