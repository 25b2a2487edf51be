package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlin.Unit
import ru.melvilor.dmbonus.uidemo.delegate.FaqDemoDelegate
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem

// Shared handler: index selects which action runs on target.
class ActionHandler(
    private val target: Any,
    private val index: Int
) : Function0<Unit> {
    /**
     * Index 0 expects a GiftCardViewModel target. Any other index expects a FaqDemoDelegate.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                val pinField = (target as GiftCardViewModel).pinField
                val value = pinField.value
                // Copying with requestFocus set re-emits the PIN state so the field takes focus. A
                // null state stays null.
                pinField.value = value?.copy(requestFocus = true)
            }
            else -> {
                val item = target as FaqDemoDelegate
                // Flips between the two kinds, then notifies the parent if one is attached.
                item.kind = when (item.kind) {
                    FaqItem.Kind.COLLAPSED -> FaqItem.Kind.EXPANDED
                    FaqItem.Kind.EXPANDED -> FaqItem.Kind.COLLAPSED
                }
                item.parent?.onEvent()
            }
        }
    }
}
