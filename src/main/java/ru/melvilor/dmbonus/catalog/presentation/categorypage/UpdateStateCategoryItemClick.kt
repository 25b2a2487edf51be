/*
 * Adapts the view model into a one-argument function object: each call passes the clicked category
 * item state to onCategoryItemClick.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

private class UpdateStateCategoryItemClick(
    private val receiver: CategoryPageViewModel,
) : Function1<CategoryItem.State, Unit> {
  override operator fun invoke(item: CategoryItem.State): Unit = receiver.onCategoryItemClick(item)
}
