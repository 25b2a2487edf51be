package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNewRedesign
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * index selects the action: 0 marks the pin INVALID and ignores value; any other index passes
 * target and value to onNotificationAction. Types must match the index, or the casts throw.
 */
internal class DispatchFunction(private val target: Any?, private val index: Int) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                (target as CourierAddressViewModel).pinStateFlow.value = CourierAddressViewModel.MapPinState.INVALID
                Unit
            }

            else -> BasketBonusItemViewNewRedesign.onNotificationAction(
                target as BasketBonusItemNew.State,
                value as NotificationItem.State
            )
        }
    }
}
