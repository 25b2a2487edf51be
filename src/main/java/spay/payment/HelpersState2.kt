/*
 * A payment state variant that holds the helpers items.
 */
package spay.payment

data class HelpersState2(val helpers: ItemsHolder) : PaymentState2()
