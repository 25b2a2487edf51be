/*
 * Starts adding a child. It first reports the profile-edited analytics event, then opens the
 * editor in New mode with the view model's current nextChildIndex. The button state is not used.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class CreateChildButtonClick(private val receiver: ChildListViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        receiver.profileAnalytics.onProfileEdited()
        receiver.navChildren.showEditState(EditChildState.New(receiver.nextChildIndex))
    }
}
