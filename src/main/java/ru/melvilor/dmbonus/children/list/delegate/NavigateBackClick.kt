/*
 * Closes the children screen through navChildren.dismissScreen when clicked. The button state
 * passed in is ignored.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class NavigateBackClick(private val receiver: ChildListViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        receiver.navChildren.dismissScreen()
    }
}
