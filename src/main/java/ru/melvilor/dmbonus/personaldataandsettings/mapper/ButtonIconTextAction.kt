/*
 * A button icon click handler that passes text to the social logout dialog listener, and does
 * nothing when text is null.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.SocialLogoutDialogListener
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconTextAction(
    private val text: String?,
    private val onClick: SocialLogoutDialogListener
) : Function1<ButtonIconItem.State, Unit> {
    override fun invoke(it: ButtonIconItem.State) {
        // Inside let, it is the text, not the clicked item state. The state parameter is never
        // read.
        text?.let {
            onClick(it)
        }
    }
}
