/*
 * Collects load results and, on each success, stores the first banner on the presenter, then
 * notifies its parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.utils.domain.LoadResult

class BannerFlowCollector
constructor(
    val presenter: ProductBannerDelegate,
) : FlowCollector<LoadResult<*>> {
    override suspend fun emit(value: LoadResult<*>) {
        if (value is LoadResult.Success<*>) {
            // An empty list leaves the banner null, but the listener is still notified;
            // non-success results change nothing.
            presenter.banner = (value.data as List<*>).firstOrNull() as BannerData?
            presenter.parentListener?.onSuccess()
        }
    }
}
