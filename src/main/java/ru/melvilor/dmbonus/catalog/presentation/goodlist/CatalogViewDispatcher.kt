/*
 * Pushes each non-null list of recycler items to the fragment's categories adapter; a null list or
 * a missing adapter is ignored.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.melvilor.recycli.adapters.RecyclerItem

class CatalogViewDispatcher(private val fragment: BaseGoodsListFragment) : Function1<List<RecyclerItem>?, Unit> {

    override fun invoke(it: List<RecyclerItem>?) {
        if (it != null) fragment.catsAdapter?.bindState(it)
    }
}
