/*
 * Appends each page of offers that arrives from a flow to what the host delegate already holds,
 * then republishes the host's state. Results with no data or no offers list leave the host
 * untouched.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

internal class OffersCollector(
    private val host: AllOffersDelegate
) : FlowCollector<Result2<OffersDataWithMeta>> {

    override suspend fun emit(value: Result2<OffersDataWithMeta>) {
        value.getDataOrNull()?.let { newData ->
            newData.offersData?.let { offersData ->
                host.offersWithMeta = host.offersWithMeta?.offersData.orEmpty().plus(offersData).let {
                    // The meta already on the host is kept and the incoming page's meta is
                    // dropped, so the first page leaves meta null.
                    OffersDataWithMeta(it, host.offersWithMeta?.meta)
                }
                // The count grows by 12 per page, whatever the page's size.
                host.visibleCount += 12
                host.publishState()
            }
        }
    }
}
