/*
 * Builds, from a loaded goods list, a suspend block that runs the favorites screen updates on the
 * delegate as parallel child jobs of the given scope. The basket is always refreshed, and may-like
 * recommendations load only when retailRocketEnabled is set.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

internal class LoadGoodsLambda(
    private val delegate: FavoritesDelegate,
) : Function1<GoodsList, suspend (CoroutineScope) -> Unit> {
    override fun invoke(goodsList: GoodsList): suspend (CoroutineScope) -> Unit = { scope ->
        with(delegate) {
            val jobs = ArrayList<Job>()
            jobs.add(scope.launch { refreshBasket() })
            if (retailRocketEnabled) {
                jobs.add(scope.launch { showMayLike(goodsList.items) })
            }
            // takeIf gives null for an empty list, so zero items takes the else branch.
            val items = goodsList.items.takeIf(List<Goods>::isNotEmpty)
            if (items != null) {
                jobs.add(scope.launch { showFavorites(items) })
            } else {
                // No favorites: show recently viewed products and the empty state instead
                jobs.add(scope.launch { refreshRecentlyViewed() })
                jobs.add(scope.launch { showEmptyState() })
            }
            // Suspends until every launched job finishes, so the block returns only after all
            // updates are done.
            jobs.joinAll()
        }
    }
}
