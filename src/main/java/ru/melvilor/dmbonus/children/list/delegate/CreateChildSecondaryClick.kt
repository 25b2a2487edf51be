/*
 * Does the same as the primary create button: the analytics event first, then the New editor with
 * nextChildIndex read at click time.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class CreateChildSecondaryClick(private val receiver: ChildListViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        receiver.profileAnalytics.onProfileEdited()
        receiver.navChildren.showEditState(EditChildState.New(receiver.nextChildIndex))
    }
}
