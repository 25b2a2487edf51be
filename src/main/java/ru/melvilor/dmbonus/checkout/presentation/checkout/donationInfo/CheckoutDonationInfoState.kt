/*
 * Immutable snapshot the fragment renders in one pass: the dialog header, two text strings and the
 * single action button.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

data class CheckoutDonationInfoState(
    val headerState: HeaderForDialogItem.State,
    val title: String,
    val caption: String,
    val buttonsState: ButtonItem.State,
)
