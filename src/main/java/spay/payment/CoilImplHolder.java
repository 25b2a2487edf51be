/*
 * Contract for objects that hand out a CoilImpl through getCoilImpl().
 */
package spay.payment;

public interface CoilImplHolder {
    CoilImpl getCoilImpl();
}
