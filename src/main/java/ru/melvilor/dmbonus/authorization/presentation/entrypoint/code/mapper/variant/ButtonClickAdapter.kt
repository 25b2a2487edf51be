/*
 * Adapts a stored function reference into a click handler that takes the clicked item's state.
 * Type 0 expects a ButtonItem.State and a TelegramNextClick target, and any other type expects a
 * NotificationItem.State and a SelectedClickAction target. The state is cast before the target, so
 * a wrong state class throws ClassCastException before anything runs.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.TelegramNextClick
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.SelectedClickAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class ButtonClickAdapter(private val target: FunctionReferenceImpl, private val type: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when(type) {
            0 -> {
                val s = state as ButtonItem.State
                (target as TelegramNextClick).invoke()
            }
            else -> {
                val s = state as NotificationItem.State
                (target as SelectedClickAction).invoke()
            }
        }
    }
}
