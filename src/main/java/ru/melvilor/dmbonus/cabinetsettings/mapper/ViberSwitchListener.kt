package ru.melvilor.dmbonus.cabinetsettings.mapper

import android.view.View
import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

/**
 * Argument order differs from the other listeners: owner, callback, kind. kind 0 handles the
 * melvilorViber switch; any other value forwards a close click to BannerSimpleItemView.onCloseClick
 * and returns its result.
 */
public class ViberSwitchListener(
    private val owner: Any,
    private val callback: Function<*>,
    private val kind: Int
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val model = owner as UserSubscriptionsModel
                val listener = callback as CartClickListener
                val state = value as SwitchItem.State
                // Forwards only when the switch differs from the model.
                if (model.melvilorViber.isEnabled != state.isSelected) listener.invoke(model.melvilorViber.copy(state.isSelected))
                return Unit
            }

            else -> return BannerSimpleItemView.onCloseClick(
                owner as BannerSimpleItemView,
                callback as Function0<Unit>,
                value as View
            )
        }
    }
}
