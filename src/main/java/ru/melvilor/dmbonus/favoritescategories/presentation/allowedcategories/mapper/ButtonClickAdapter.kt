/*
 * Routes a button click to one of two targets chosen by kind, ignoring the button state it
 * receives.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper

import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramSpannedTextFunction
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickAdapter(
    private val target: Any,
    private val kind: Int
) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        when (kind) {
            // Kind 0 calls the target as a function; any other kind calls onClose(false, false,
            // null). The target's runtime type must match the kind, or the cast throws.
            0 -> (target as TelegramSpannedTextFunction)()
            else -> (target as PetEditorViewModel).onClose(false, false, null)
        }
    }
}
