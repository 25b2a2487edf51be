/*
 * Nested immutable title and description texts for an order's fitting, partial checkout and refund
 * conditions, each with an available and an unavailable variant.
 */
package ru.melvilor.dmbonus.domain.orders.model

data class OrderReturnConditionsContent(
    val fitting: BaseContent,
    val partialCheckout: BaseContent,
    val refund: RefundContent
) {

    data class BaseContent(
        val available: Information,
        val unavailable: Information
    )

    data class RefundContent(
        val available: Information,
        val unavailable: RefundInformation
    )

    /**
     * Unlike BaseContent, the unavailable refund case splits into separate courier and pos texts.
     */
    data class RefundInformation(
        val courier: Information,
        val pos: Information
    )

    data class Information(
        val title: String,
        val description: String
    )
}
