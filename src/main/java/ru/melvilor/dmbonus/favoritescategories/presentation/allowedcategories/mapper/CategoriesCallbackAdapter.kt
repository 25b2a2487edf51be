/*
 * Turns a single untyped callback argument into either a category toggle or a pager move, with the
 * argument's type set by kind.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.stories.presentation.StoriesFragment
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

// kind 0: checkbox click forwarded to a CategoryToggler; otherwise a stories page selection
class CategoriesCallbackAdapter(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as CategoryToggler).invoke((p1 as CheckBoxItem.State).data as FavoriteCategoryModel)
            }
            else -> {
                val page = p1 as Int
                val vm = (target as StoriesFragment).storiesViewModel
                // clickIndex only moves forward: with clickIndex 2, page 1 leaves it at 2, while
                // page 4 raises it to 4.
                if (page > vm.clickIndex) {
                    vm.clickIndex = page
                }
                // If the pager is null the page is not changed, though clickIndex may already have
                // been raised.
                target.pager?.setCurrentItem(page)
            }
        }
    }
}
