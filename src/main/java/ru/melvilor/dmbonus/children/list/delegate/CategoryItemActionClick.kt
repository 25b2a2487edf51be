/*
 * Handles the action click on a category row. When the row's data is a ChildModel, it opens the
 * child editor in Edit mode for that child. Any other data, or null, does nothing.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

internal class CategoryItemActionClick(private val receiver: ChildListViewModel) :
    (CategoryItem.State) -> Unit {

    override fun invoke(state: CategoryItem.State) {
        (state.data as? ChildModel)
            ?.let {
                receiver.navChildren.showEditState(EditChildState.Edit(it))
            }
    }
}
