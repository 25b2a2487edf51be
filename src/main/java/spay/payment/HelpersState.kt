/*
 * OrderResult variant carrying an ItemsHolder of helpers as a data value.
 */
package spay.payment

internal data class HelpersState(val helpers: ItemsHolder) : OrderResult()
