package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlin.Unit

// Shared handler: index selects which action runs on target. Only the gift card kind is kept: the
// other kind toggled a UI demo FAQ item, and the UI demo is not built.
class ActionHandler(
    private val target: Any,
    private val index: Int
) : Function0<Unit> {
    /**
     * Index 0 expects a GiftCardViewModel target.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                val pinField = (target as GiftCardViewModel).pinField
                val value = pinField.value
                // Copying with isNeedSetFocus set re-emits the PIN state so the field takes focus. A
                // null state stays null.
                pinField.value = value?.copy(isNeedSetFocus = true)
            }
        }
    }
}
