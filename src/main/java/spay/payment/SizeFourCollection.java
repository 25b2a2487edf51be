/*
 * Shared instance of a subclass of com.google.common.collect.v, created by passing 4 to the base
 * constructor.
 */
package spay.payment;

public final class SizeFourCollection extends com.google.common.collect.v {
    public static final SizeFourCollection INSTANCE = new SizeFourCollection(4);

    public SizeFourCollection(int size) {
        super(size);
    }
}
