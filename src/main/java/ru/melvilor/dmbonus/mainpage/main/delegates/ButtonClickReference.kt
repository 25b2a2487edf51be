package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Opens the link held in the clicked button's data, if it is a string.
 */
class ButtonClickReference(
    private val delegate: FavoritesDiscountDelegate
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        val data = state.data
        // Data that is not a String, including null, is ignored, so the click does nothing.
        if (data is String) {
            delegate.mainPageCommonNavAndAnalyticsDelegate.openUrl(data)
        }
    }
}
