/*
 * Calls update on the given listener with true, nothing else.
 */
package spay.payment

fun setFlag(listener: PaymentListener2) {
    listener.update(true)
}
