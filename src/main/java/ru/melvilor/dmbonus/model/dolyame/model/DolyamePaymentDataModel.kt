/*
 * Groups a payment's id, line items, prepaid and total amounts, notification URL and partner data.
 */
package ru.melvilor.dmbonus.model.dolyame.model

data class DolyamePaymentDataModel(
    val paymentId: String,
    val items: List<DolyamePaymentItemsModel>,
    val prepaidAmount: Double,
    val notificationUrl: String,
    val amount: Double,
    val partnerData: DolyamePartnerDataModel,
) {
    companion object {
        /**
         * Every field is blank or zero, and it nests the partner model's blank instance.
         */
        val EMPTY = DolyamePaymentDataModel("", listOf(), 0.0, "", 0.0, DolyamePartnerDataModel.EMPTY)
    }
}
