/*
 * Hides the fragment's app bar container when the category state is null, and otherwise has the
 * fragment bind the state.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import android.view.View
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop

class CategoryStateObserver(
    private val model: BaseGoodsListViewModel,
    private val fragment: BaseGoodsListFragment
) : Function1<CategoryTop.State?, Unit> {

    override fun invoke(state: CategoryTop.State?) {
        // GONE also frees the container's layout space, and nothing in this class makes it visible
        // again.
        if (state == null) {
            fragment.appbarContainer.visibility = View.GONE
        } else {
            fragment.bindCategoryState(state)
        }
    }
}
