/*
 * Immutable payment link made of a rel, an href and an id.
 */
package ru.melvilor.dmbonus.model.order.model

data class PaymentLinkModel(
    val rel: String,
    val href: String,
    val id: String
) {
    companion object {
        /**
         * One shared instance whose three fields are all empty strings.
         */
        val EMPTY = PaymentLinkModel("", "", "")
    }
}
