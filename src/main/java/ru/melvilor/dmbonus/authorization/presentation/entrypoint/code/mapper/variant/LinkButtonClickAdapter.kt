/*
 * Adapts a stored function reference into a state-taking click handler in the same way as
 * ButtonClickAdapter, except that type 0 uses a VkNextClick target. The state is cast by type to
 * ButtonItem.State or NotificationItem.State, and a wrong class throws ClassCastException. The
 * target is then invoked with no arguments.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.VkNextClick
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.SelectedClickAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

// Type 0 handles button clicks, any other type notification clicks
internal class LinkButtonClickAdapter(private val target: FunctionReferenceImpl, private val type: Int) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when(type) {
            0 -> {
                val s = state as ButtonItem.State
                (target as VkNextClick).invoke()
            }
            else -> {
                val s = state as NotificationItem.State
                (target as SelectedClickAction).invoke()
            }
        }
    }
}
