/*
 * Turns a button-icon click into a logout call: the clicked state is ignored, and the stored value
 * goes to the handler only when it is non-null.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.SocialLogoutClickHandler
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconStateHandler(private val value: String?, private val presenter: SocialLogoutClickHandler) : Function1<ButtonIconItem.State, Unit> {
    override fun invoke(state: ButtonIconItem.State) {
        value?.let { presenter.invoke(it) }
    }
}
