/*
 * Abstract Feature holding one value that is fixed at construction.
 */
package spay.payment;

public abstract class ValueHolder implements Feature {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
