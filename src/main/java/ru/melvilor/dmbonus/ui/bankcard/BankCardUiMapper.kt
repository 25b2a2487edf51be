/*
 * Turns a bound bank card and its bank type into what the card row shows: a drawable, a bank name
 * string, a text style and a title. Each bank type maps to fixed resources through the two
 * companion tables. The exception is UNKNOWN, whose icon and name switch on the
 * LinkingCardsKzAndRb feature flag, as the text style does. getTitle combines getNameRes with
 * getContractedCardNumber, so both the flag and the masked number shape the title.
 */
package ru.melvilor.dmbonus.ui.bankcard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.payment.BankCardModel
import ru.melvilor.dmbonus.model.payment.BankType
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BankCardUiMapper(
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager
) {

    companion object {
        /**
         * Number of trailing characters of the masked number kept before non-digits are dropped,
         * so the result never has more than four digits.
         */
        private const val CARD_NUMBER_LAST_DIGITS_COUNT = 4

        /**
         * Icon table that ignores the flag. The when is exhaustive over BankType, so a new enum
         * value will not compile until it gets a drawable here. SBER is the only entry that takes
         * its icon from the uikit resources instead of the ui module.
         */
        private fun getDefaultIconRes(bankType: BankType): Int =
            when (bankType) {
                BankType.VISA -> ru.melvilor.dmbonus.ui.R.drawable.ic_visa_card
                BankType.MASTERCARD -> ru.melvilor.dmbonus.ui.R.drawable.ic_mastercard_card
                BankType.MAESTRO -> ru.melvilor.dmbonus.ui.R.drawable.ic_maestro_card
                BankType.MIR -> ru.melvilor.dmbonus.ui.R.drawable.ic_mir_card
                BankType.JCB -> ru.melvilor.dmbonus.ui.R.drawable.ic_jcb_card
                BankType.AMEX -> ru.melvilor.dmbonus.ui.R.drawable.ic_amex_card
                BankType.ALPHA -> ru.melvilor.dmbonus.ui.R.drawable.ic_alpha_card
                BankType.GAZPROM -> ru.melvilor.dmbonus.ui.R.drawable.ic_gazprom_card
                BankType.POCHTA -> ru.melvilor.dmbonus.ui.R.drawable.ic_pochtabank_card
                BankType.RAIFAIZEN -> ru.melvilor.dmbonus.ui.R.drawable.ic_raiffasen_card
                BankType.SBER -> R.drawable.ic_pay_sberpay
                BankType.SELHOZ -> ru.melvilor.dmbonus.ui.R.drawable.ic_rosselkhoz_card
                BankType.TINKOFF -> ru.melvilor.dmbonus.ui.R.drawable.ic_tinkoff_card
                BankType.SOVKOM -> ru.melvilor.dmbonus.ui.R.drawable.ic_sovkom_card
                BankType.VTB -> ru.melvilor.dmbonus.ui.R.drawable.ic_vtb_card
                BankType.UNKNOWN -> ru.melvilor.dmbonus.ui.R.drawable.ic_unknown_card
            }

        /**
         * Name table that ignores the flag, exhaustive in the same way; getNameRes uses it for
         * every type but UNKNOWN.
         */
        private fun getDefaultNameRes(bankType: BankType): Int =
            when (bankType) {
                BankType.VISA -> ru.melvilor.dmbonus.zoo.R.string.bank_type_visa_name
                BankType.MASTERCARD -> ru.melvilor.dmbonus.zoo.R.string.bank_type_mastercard_name
                BankType.MAESTRO -> ru.melvilor.dmbonus.zoo.R.string.bank_type_maestro_name
                BankType.MIR -> ru.melvilor.dmbonus.zoo.R.string.bank_type_mir_name
                BankType.JCB -> ru.melvilor.dmbonus.zoo.R.string.bank_type_jcb_name
                BankType.AMEX -> ru.melvilor.dmbonus.zoo.R.string.bank_type_amex_name
                BankType.ALPHA -> ru.melvilor.dmbonus.zoo.R.string.bank_type_alpha_name
                BankType.GAZPROM -> ru.melvilor.dmbonus.zoo.R.string.bank_type_gazprom_name
                BankType.POCHTA -> ru.melvilor.dmbonus.zoo.R.string.bank_type_pochta_name
                BankType.RAIFAIZEN -> ru.melvilor.dmbonus.zoo.R.string.bank_type_raifaizen_name
                BankType.SBER -> ru.melvilor.dmbonus.zoo.R.string.bank_type_sber_name
                BankType.SELHOZ -> ru.melvilor.dmbonus.zoo.R.string.bank_type_selhoz_name
                BankType.TINKOFF -> ru.melvilor.dmbonus.zoo.R.string.bank_type_tinkoff_name
                BankType.SOVKOM -> ru.melvilor.dmbonus.zoo.R.string.bank_type_sovkom_name
                BankType.VTB -> ru.melvilor.dmbonus.zoo.R.string.bank_type_vtb_name
                BankType.UNKNOWN -> ru.melvilor.dmbonus.zoo.R.string.bank_type_unknown_name
            }
    }

    /**
     * Value comes from the delegate returned by lazyBooleanFlag and selects the UNKNOWN icon, the
     * UNKNOWN name and the text style.
     */
    private val isLinkingCardsKzAndRb: Boolean by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    /**
     * Fills the bound-card hint template with the resolved bank name and the contracted number.
     * For example, a VISA card masked as "**** 4321" gives the bank_type_visa_name text and
     * "4321".
     */
    fun getTitle(bankCard: BankCardModel): String =
        resManager.getFormattedString(
            ru.melvilor.dmbonus.zoo.R.string.payment_type_bound_card_hint,
            resManager.getString(getNameRes(bankCard.bankType)),
            getContractedCardNumber(bankCard)
        )

    @DrawableRes
    fun getIconRes(bankType: BankType): Int =
        when(bankType) {
            // With the flag on, unknown banks get the generic uikit card icon instead of the
            // unknown-card drawable.
            BankType.UNKNOWN -> if (isLinkingCardsKzAndRb) R.drawable.ic_pay_card else ru.melvilor.dmbonus.ui.R.drawable.ic_unknown_card
            else -> getDefaultIconRes(bankType)
        }

    @StringRes
    fun getNameRes(bankType: BankType): Int =
        when (bankType) {
            // With the flag on, unknown banks use bank_type_unknown_name_kz_and_rb; the default
            // table is never consulted for UNKNOWN.
            BankType.UNKNOWN -> if (isLinkingCardsKzAndRb) ru.melvilor.dmbonus.zoo.R.string.bank_type_unknown_name_kz_and_rb else ru.melvilor.dmbonus.zoo.R.string.bank_type_unknown_name
            else -> getDefaultNameRes(bankType)
        }

    /**
     * Takes no card, so every row gets the same style: Regular while the flag is on, Bold
     * otherwise.
     */
    fun getStyle(): TextStyleValue =
        TextStyleValue.Res(if (isLinkingCardsKzAndRb) { ru.melvilor.dmbonus.zoo.R.style.Regular }  else { ru.melvilor.dmbonus.zoo.R.style.Bold })

    /**
     * Takes the last four characters, then keeps only the digits. "**** 1234" gives "1234", but
     * "12 34" gives "234" because the space fills one of the four slots. A mask shorter than four
     * characters is used whole.
     */
    fun getContractedCardNumber(bankCard: BankCardModel): String =
        bankCard.maskedCardNumber.takeLast(CARD_NUMBER_LAST_DIGITS_COUNT).filter { it.isDigit() }
}
