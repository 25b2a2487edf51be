/*
 * Extension functions turn a bound bank card into display data: a drawable icon, a localized bank
 * name and a title that joins that name with the card's trailing digits. getTitle builds on
 * getNameRes and getContractedCardNumber, and the card's getIconRes delegates to the BankType
 * version. Both when expressions return a value and have no else branch, so adding a BankType
 * constant forces a new branch in each.
 */
package ru.melvilor.dmbonus.ui.bankcard

import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.BankCardModel
import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.BankType
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Count of trailing characters taken from the masked number before the non-digits are removed.
 */
private const val CARD_NUMBER_LAST_DIGITS_COUNT = 4

/**
 * Non-digits are removed after the cut, so fewer than four digits can remain: a mask ending in "2
 * 34" gives "234". An empty mask gives an empty string.
 */
fun BankCardModel.getContractedCardNumber() =
    maskedCardNumber.takeLast(CARD_NUMBER_LAST_DIGITS_COUNT).filter { it.isDigit() }

fun BankCardModel.getIconRes(): Int {
    return bankType.getIconRes()
}

fun BankType.getIconRes(): Int {
    return when (this) {
        BankType.VISA -> ru.melvilor.dmbonus.ui.R.drawable.ic_visa_card
        BankType.MASTERCARD -> ru.melvilor.dmbonus.ui.R.drawable.ic_mastercard_card
        BankType.MAESTRO -> ru.melvilor.dmbonus.ui.R.drawable.ic_maestro_card
        BankType.MIR -> ru.melvilor.dmbonus.ui.R.drawable.ic_mir_card
        BankType.JCB -> ru.melvilor.dmbonus.ui.R.drawable.ic_jcb_card
        BankType.AMEX -> ru.melvilor.dmbonus.ui.R.drawable.ic_amex_card
        BankType.ALPHA -> ru.melvilor.dmbonus.ui.R.drawable.ic_alpha_card
        BankType.GAZPROM -> ru.melvilor.dmbonus.ui.R.drawable.ic_gazprom_card
        BankType.OTKRYTIE -> ru.melvilor.dmbonus.ui.R.drawable.ic_otkritie_card
        BankType.POCHTA -> ru.melvilor.dmbonus.ui.R.drawable.ic_pochtabank_card
        BankType.RAIFAIZEN -> ru.melvilor.dmbonus.ui.R.drawable.ic_raiffasen_card
        BankType.ROSBANK -> ru.melvilor.dmbonus.ui.R.drawable.ic_rosbank_card
        // SBER's icon comes from the uikit resources, while every other branch uses the ui
        // resources.
        BankType.SBER -> ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_sberpay
        BankType.SELHOZ -> ru.melvilor.dmbonus.ui.R.drawable.ic_rosselkhoz_card
        BankType.SOVKOM -> ru.melvilor.dmbonus.ui.R.drawable.ic_sovkom_card
        BankType.TINKOFF -> ru.melvilor.dmbonus.ui.R.drawable.ic_tinkoff_card
        BankType.VTB -> ru.melvilor.dmbonus.ui.R.drawable.ic_vtb_card
        BankType.UNKNOWN -> ru.melvilor.dmbonus.ui.R.drawable.ic_unknown_card
    }
}

/**
 * The format string gets two arguments in this order: the bank name resolved through getNameRes,
 * then the contracted card number.
 */
fun BankCardModel.getTitle(resManager: ResourceManager): String {
    return resManager.getFormattedString(
        R.string.payment_type_bound_card_hint,
        resManager.getString(bankType.getNameRes()),
        getContractedCardNumber(),
    )
}

/**
 * These names use this module's R strings, unlike the icons above, which come from the ui and
 * uikit R classes.
 */
fun BankType.getNameRes(): Int =
    when (this) {
        BankType.VISA ->      R.string.bank_type_visa_name
        BankType.MASTERCARD -> R.string.bank_type_mastercard_name
        BankType.MAESTRO ->   R.string.bank_type_maestro_name
        BankType.MIR ->       R.string.bank_type_mir_name
        BankType.JCB ->       R.string.bank_type_jcb_name
        BankType.AMEX ->      R.string.bank_type_amex_name
        BankType.ALPHA ->     R.string.bank_type_alpha_name
        BankType.GAZPROM ->   R.string.bank_type_gazprom_name
        BankType.OTKRYTIE ->  R.string.bank_type_otkrytie_name
        BankType.POCHTA ->    R.string.bank_type_pochta_name
        BankType.RAIFAIZEN -> R.string.bank_type_raifaizen_name
        BankType.ROSBANK ->   R.string.bank_type_rosbank_name
        BankType.SBER ->      R.string.bank_type_sber_name
        BankType.SELHOZ ->    R.string.bank_type_selhoz_name
        BankType.SOVKOM ->    R.string.bank_type_sovkom_name
        BankType.TINKOFF ->   R.string.bank_type_tinkoff_name
        BankType.VTB ->       R.string.bank_type_vtb_name
        BankType.UNKNOWN ->   R.string.bank_type_unknown_name
    }
