/*
 * Immutable data model of display text for a payment option: texts for several screens, terms,
 * helper content, payment types and unavailability messages. Nested data classes only group
 * strings and lists, with no logic or validation.
 */
package ru.melvilor.dmbonus.domain.payment.model

data class PaymentContentVanta(
    val serviceInfo: ServiceInfo,
    val paymentTypesList: List<PaymentType>,
    val unavailabilityInfo: UnavailabilityInfo,
) {
    data class TitleAndDescription(
        val title: String,
        val description: String,
    )

    data class HelperList(
        val items: List<String>
    )

    data class Helper(
        val title: String,
        val list: HelperList,
        val description: String,
    )

    data class Terms(
        val title: String,
        val texts: List<String>
    )

    data class ServiceInfo(
        val main: TitleAndDescription,
        val productCard: TitleAndDescription,
        val successPage: TitleAndDescription,
        val terms: Terms,
        val helper: Helper,
    )

    data class PaymentType(
        val name: String,
        val title: String,
    )

    /**
     * Three separate message strings, one per field, so each unavailability case can carry its own
     * wording.
     */
    data class UnavailabilityReasons(
        val belowMinSum: String,
        val aboveMaxSum: String,
        val paymentCannotBeCalculated: String,
    )

    data class UnavailabilityInfo(
        val title: String,
        val reasons: UnavailabilityReasons,
    )
}
