/*
 * Immutable data classes hold the text content of one payment option, nesting service texts and
 * tariffs, payment types and unavailability messages under a single root value.
 */
package ru.melvilor.dmbonus.domain.payment.model

data class PaymentContentDolyame(
    val serviceInfo: ServiceInfo,
    val paymentTypesList: List<PaymentType>,
    val unavailabilityInfo: UnavailabilityInfo
) {
    /**
     * Three placements reuse the same title-and-description shape.
     */
    data class ServiceInfo(
        val main: TitleAndDescription,
        val productCard: TitleAndDescription,
        val successPage: TitleAndDescription,
        val tariffs: List<Tariff>,
        val helper: Helper
    )

    data class TitleAndDescription(
        val title: String,
        val description: String
    )

    data class Tariff(
        val name: String,
        val title: String,
        val description: String,
        val conditions: List<String>,
        val note: String
    )

    data class Helper(
        val title: String,
        val list: HelperList
    )

    /**
     * The strings sit inside a wrapper object, so callers reach them through Helper.list.items.
     */
    data class HelperList(
        val items: List<String>
    )

    data class PaymentType(
        val name: String,
        val title: String,
        val description: String
    )

    data class UnavailabilityInfo(
        val title: String,
        val reasons: UnavailabilityReasons
    )

    /**
     * Each reason is a separate fixed message string, one per case.
     */
    data class UnavailabilityReasons(
        val belowMinSum: String,
        val aboveMaxSum: String,
        val disabled: String
    )
}
