/*
 * Immutable view state for the high-threshold bottom sheet, holding its header, HTML caption and
 * single-button content.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

data class HighThresholdDeliveryState(
    val headerState: HeaderForDialogItem.State,
    val caption: String,
    val buttonsState: MainButtonContainer.State.Single
)
