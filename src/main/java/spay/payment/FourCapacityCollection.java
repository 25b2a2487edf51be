package spay.payment;

/**
 * INSTANCE is built with 4; the public constructor accepts any int for other instances.
 */
public final class FourCapacityCollection extends com.google.common.collect.v {
    public static final FourCapacityCollection INSTANCE = new FourCapacityCollection(4);

    public FourCapacityCollection(int i) {
        super(i);
    }
}
