/*
 * Handles a tap on a category row. It does the same thing as the action click: ChildModel data
 * opens the Edit editor, and any other data is ignored.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

internal class CategoryItemClick(private val receiver: ChildListViewModel) : (CategoryItem.State) -> Unit {

    override fun invoke(state: CategoryItem.State) {
        (state.data as? ChildModel)
            ?.let {
                receiver.navChildren.showEditState(EditChildState.Edit(it))
            }
    }
}
