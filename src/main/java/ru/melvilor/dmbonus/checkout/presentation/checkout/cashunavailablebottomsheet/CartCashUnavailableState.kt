/*
 * Holds one immutable snapshot of everything the sheet shows: a header, a caption, bulleted info
 * text and one button, built by the view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

data class CartCashUnavailableState(
    val headerState: HeaderForDialogItem.State,
    val caption: String,
    val infoTextState: DmTextItem.State,
    val buttonsState: MainButtonContainer.State.Single
)
