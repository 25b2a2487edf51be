/*
 * Holds a bonus card confirmation result: payment link, status, error, message and numeric code.
 */
package ru.melvilor.dmbonus.model.order.model

data class BonusCardConfirmationModel(
    val link: PaymentLinkModel,
    val status: String,
    val error: String,
    val message: String,
    val code: Int
){
    companion object {
        /**
         * Shared default instance with empty strings, code 0 and PaymentLinkModel.EMPTY.
         */
        val EMPTY: BonusCardConfirmationModel = BonusCardConfirmationModel(link = PaymentLinkModel.EMPTY, status = "", error = "", message = "", code = 0)
    }
}
