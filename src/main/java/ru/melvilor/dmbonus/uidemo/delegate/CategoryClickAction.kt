/*
 * Click handler for category items that only passes a fixed message to the owner's logger and
 * ignores the clicked state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class CategoryClickAction(
    private val owner: CategoryClickOwner
) : (CategoryItem.State) -> Unit {

    override fun invoke(state: CategoryItem.State) {
        owner.logger.d("Клик по CategoryItem")
    }
}
