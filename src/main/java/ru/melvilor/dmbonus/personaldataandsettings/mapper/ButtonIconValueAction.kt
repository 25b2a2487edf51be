/*
 * A button icon click handler that passes text to the social logout handler, and does nothing when
 * text is null.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.SocialLogoutHandler
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconValueAction(
    private val text: String?,
    private val onClick: SocialLogoutHandler
) : Function1<ButtonIconItem.State, Unit> {
    override fun invoke(it: ButtonIconItem.State) {
        // Inside let, it is the text, so the clicked item state is never read.
        text?.let {
            onClick(it)
        }
    }
}
