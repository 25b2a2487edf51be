/*
 * Immutable snapshot of the rating screen: the description, two check colors as color ints, the
 * two styled status lines and the button state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import android.text.SpannedString

import ru.melvilor.dmbonus.uikit.button.ButtonItem

data class UserRatingViewState(
    val descriptionText: String,
    val purchaseRateCheckColor: Int,
    val totalPurchaseCheckColor: Int,
    val purchaseRateText: SpannedString,
    val totalPurchaseText: SpannedString,
    val submitButtonState: ButtonItem.State
)
