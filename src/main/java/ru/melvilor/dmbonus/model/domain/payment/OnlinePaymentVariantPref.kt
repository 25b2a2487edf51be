/*
 * Holds a chosen online payment variant as a type string plus a nullable card binding id; the
 * companion constants give the known type strings.
 */
package ru.melvilor.dmbonus.model.domain.payment

data class OnlinePaymentVariantPref(
    val type: String,
    val bindingId: String?
) {
    companion object {
        const val CARD = "card"
        const val GOOGLEPAY = "googlepay"
        const val DOLYAME = "dolyame"
        const val MOKKA = "mokka"
        const val QUICKPAY = "quickpay"
    }
}
