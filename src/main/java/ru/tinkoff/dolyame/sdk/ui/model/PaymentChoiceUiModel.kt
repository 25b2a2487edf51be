/*
 * Describes one payment option row. Companion helpers recognise the new-card and Google Pay ids by
 * exact match, so a null id gives false.
 */
package ru.tinkoff.dolyame.sdk.ui.model

data class PaymentChoiceUiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val iconRes: Int?,
    val fallbackImageUrl: String? = null,
) {
    val isNewCard: Boolean get() = isNewCard(id)

    companion object {
        const val ID_NEW_CARD = "newCard"

        fun isGooglePay(id: String?): Boolean = id == "googlePay"

        fun isNewCard(id: String?): Boolean = id == ID_NEW_CARD
    }
}
