/*
 * Subclass of v whose DEFAULT shares one instance, built with 4.
 */
package spay.payment;

public final class CollectionHolder extends com.google.common.collect.v {

    public static final CollectionHolder DEFAULT = new CollectionHolder(4);

    public CollectionHolder(int capacity) {
        super(capacity);
    }
}
