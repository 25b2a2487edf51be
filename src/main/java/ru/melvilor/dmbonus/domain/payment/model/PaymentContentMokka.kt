/*
 * Holds the display texts for a payment option as a tree of immutable data classes: service and
 * tariff texts, payment types and unavailability messages. The classes carry no logic, and their
 * generated equals and copy let whole trees be compared and changed by value.
 */
package ru.melvilor.dmbonus.domain.payment.model

import ru.melvilor.dmbonus.model.payment.PaymentTariff

data class PaymentContentMokka(
        val serviceInfo: ServiceInfo,
        val paymentTypesList: List<PaymentType>,
        val unavailabilityInfo: UnavailabilityInfo
) {

	// region model
	data class ServiceInfo(
			val main: TitleAndDescription,
			val productCard: TitleAndDescription,
			val successPage: TitleAndDescription,
			val tariffs: List<Tariff>,
			val helper: Helper
	)

	/**
	 * Its name has the same PaymentTariff type as Tariff.name.
	 */
	data class PaymentType(
			val name: PaymentTariff,
			val title: String,
			val description: String
	)

	data class Tariff(
			val name: PaymentTariff,
			val title: String,
			val titleDefault: String,
			val description: String,
			val conditions: List<String>
	)

	data class UnavailabilityInfo(
			val title: String,
			val reasons: UnavailabilityReasons
	)

	data class Helper(
			val title: String,
			val list: HelperList
	)

	data class HelperList(
			val items: List<String>
	)

	/**
	 * Holds one message string for each reason a payment is unavailable.
	 */
	data class UnavailabilityReasons(
			val belowMinSum: String,
			val aboveMaxSum: String,
			val limitExceed: String,
			val paymentCannotBeCalculated: String
	)


	data class TitleAndDescription(
			val title: String,
			val description: String
	)
}
