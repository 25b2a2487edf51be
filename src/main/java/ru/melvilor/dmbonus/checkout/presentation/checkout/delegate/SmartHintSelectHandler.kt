package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * Shows the smart hint when its notification action is clicked
 */
class SmartHintSelectHandler(
    /**
     * Checkout smart hint delegate
     */
    val presenter: SmartHintDelegate,
    /**
     * Smart hint
     */
    val smartHint: GroupSmartHint,
) : (NotificationItem.State) -> Unit {
    /**
     * The clicked notification state is ignored; the hint shown is always the one given at
     * construction.
     */
    override operator fun invoke(it: NotificationItem.State) {
        presenter.showSmartHint(smartHint)
    }
}
