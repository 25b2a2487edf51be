/*
 * Handles a tap on a child row. When the row's data is a ChildModel, it opens the Edit editor for
 * that child. Any other data is ignored.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.children.ui.childlist.ChildListItem
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState

internal class ChildListItemClick(private val receiver: ChildListViewModel) :
    (ChildListItem.State) -> Unit {

    override fun invoke(state: ChildListItem.State) {
        (state.data as? ChildModel)
            ?.let {
                receiver.navChildren.showEditState(EditChildState.Edit(it))
            }
    }
}
