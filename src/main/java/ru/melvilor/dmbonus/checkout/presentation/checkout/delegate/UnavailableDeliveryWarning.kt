/*
 * Function object that opens a universal info dialog through the delegate's navCart. The dialog
 * has a fixed title and button text and a body listing the given promotion names.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.zoo.R

/**
 * Показывает предупреждение со списком потерянных акций
 */
class UnavailableDeliveryWarning(
    private val checkoutDelegate: UnavailableDeliveryDelegate,
    private val promotions: Set<String>
) : () -> Unit {

    override fun invoke() {
        checkoutDelegate.navCart.showUniversalInfo(
            UniversalInfoState(
                title = checkoutDelegate.resManager.getString2(R.string.unavailable_delivery_actions_warning_title),
                infoText = with(checkoutDelegate.unavailableDeliveryMapper) {
                    buildString {
                        append(resManager.getString2(R.string.unavailable_delivery_actions_warning_text))
                        append("\n\n")
                        // Numbers the entries from 1 in the set's iteration order, with a blank
                        // line after each. Example: {"A", "B"} gives the intro text, then "1. A"
                        // and "2. B", each separated by blank lines. An empty set leaves only the
                        // intro text.
                        promotions.forEachIndexed { index, s ->
                            append("${index + 1}. ")
                            append(s)
                            append("\n\n")
                        }
                    }
                },
                buttonTitle = checkoutDelegate.resManager.getString2(R.string.basket_bonus_pay_type_confine_button)
            )
        )
    }
}
