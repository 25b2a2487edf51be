/*
 * Passes each non-null category top state to the fragment for binding, and hides the app bar
 * container when the state is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

private class BaseGoodsListCategoryObserver(private val model: BaseGoodsListViewModel, private val fragment: BaseGoodsListFragment): Function1<CategoryTop.State?, Unit> {
    override fun invoke(categoryTopState: CategoryTop.State?) {
        if (categoryTopState != null) {
            // This branch does not make the app bar container visible again, so any reset after a
            // null has to come from the fragment.
            fragment.bindCategoryState(categoryTopState)
        } else {
            // No category state: hide the app bar container
            fragment.baseViewBinding?.appbarContainer?.visibility = View.GONE
        }
    }
}
