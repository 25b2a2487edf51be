/*
 * Loads the all-offers block. It resets the page size, builds one filter, starts the category and
 * offer requests with it, and combines both result flows into MainPageResult values written to the
 * owner's stateFlow. Each combined emission caches any data present, reports one finished result
 * to APM and rebuilds the items.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.combine
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

internal class OffersLoadJob(
    private val owner: AllOffersDelegate,
    private val offers: BlocksData.BlockData.AllOffers,
) {
    suspend fun load() {
        // Each fresh load starts from a first page of 24 offers at offset 0.
        owner.visibleCount = 24

        val oc = owner.createFilter()
        val c = owner.offersCategoriesInteractor.execute(oc, GeneralExceptionHandlerParams.DEFAULT)
        // The loading state is asked for only while stateFlow holds no items yet, so a reload
        // keeps the shown items.
        val o = owner.offersInteractor.execute(
            OffersListUseCase.Parameters(
                oc,
                owner.visibleCount,
                0,
                isCreativeExpand = true,
                isNeedLoadingState = owner.stateFlow.value.items.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT
        )

        // combine emits once both flows have emitted, then again on each emission of either, and
        // load suspends until both complete.
        c.combine(o) { cr, or ->
            // Only one finished result is reported per emission, categories first.
            when {
                cr is Result2.Error || cr is Result2.Success -> owner.blockApmEventsProcessor.reportBlock(cr, offers)
                or is Result2.Error || or is Result2.Success -> owner.blockApmEventsProcessor.reportBlock(or, offers)
                else -> {}
            }
            cr.getDataOrNull()?.let { owner.categoriesDataCache = it }
            or.getDataOrNull()?.let { owner.offersDataCache = it }
            val resultItems = owner.buildItems(offers, cr, or)
            MainPageResult(
                items = resultItems,
                status =
                when {
                    // ERROR wins over LOADING, and SUCCESS needs both to succeed. For example,
                    // categories SUCCESS with offers LOADING gives LOADING.
                    cr.toLoadState() == LoadState2.ERROR || or.toLoadState() == LoadState2.ERROR -> LoadState2.ERROR
                    cr.toLoadState() == LoadState2.LOADING || or.toLoadState() == LoadState2.LOADING -> LoadState2.LOADING
                    cr.toLoadState() == LoadState2.SUCCESS && or.toLoadState() == LoadState2.SUCCESS -> LoadState2.SUCCESS
                    else -> LoadState2.NONE
                }
            )
        }.collect { owner.stateFlow.value = it }
    }
}
