/*
 * Loads the banner slots for one banner column and passes every result the flow emits to a
 * BannersCollector, which turns it into state on the owning delegate. The request asks for
 * expanded banners and creatives, filtered by the current region's ISO code.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class BannerColumnLoader(
        private val column: BlocksData.BlockData.BannersColumn,
        private val owner: BannersColumnDelegate
) {

    /**
     * Suspends until the interactor's flow completes, and each emission is handled in order by
     * BannersCollector.emit. A loading state is only asked for while bannersState holds no items,
     * so a reload keeps the shelf that is already shown.
     */
    suspend fun load() {
        owner.interactor.execute(BannerSlotsUseCase.LoadParameters(
                slotId = column.slotId,
                isBannersExpand = true,
                isCreativeExpand = true,
                filter = SlotsFilter(
                        true,
                        owner.regionsRepository.getCurrentRegion().iso,
                        null,
                        "zoozavr"
                ),
                // Отложенные баннеры загружаются, только пока список баннеров пуст
                isNeedLoadingState = owner.bannersState.value.items.isEmpty()
        ), GeneralExceptionHandlerParams.DEFAULT).collect(BannersCollector(owner, column))
    }
}
