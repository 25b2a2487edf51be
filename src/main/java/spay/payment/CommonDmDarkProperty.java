/*
 * BaseResult subtype that carries one arbitrary value, set once in the constructor.
 */
package spay.payment;

public final class CommonDmDarkProperty extends BaseResult {
    public final Object value;

    public CommonDmDarkProperty(Object value) {
        this.value = value;
    }
}
