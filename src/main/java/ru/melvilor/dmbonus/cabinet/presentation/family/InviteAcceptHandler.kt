/*
 * Button callback that ignores the button state and accepts the stored invite id, always passing
 * true.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class InviteAcceptHandler(
    private val viewModel: FamilyViewModel,
    private val inviteId: String,
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) = viewModel.acceptInvite(inviteId, true)
}
