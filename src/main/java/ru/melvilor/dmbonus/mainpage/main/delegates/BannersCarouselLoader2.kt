/*
 * Loads the banner slots for one carousel block and streams the results into the owner's items
 * flow. It builds a slot filter from the owner's current region and runs the owner's interactor
 * with it. The last load parameter is true only while the items flow still holds no items.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class BannersCarouselLoader2(
    private val carousel: BlocksData.BlockData.BannersCarousel,
    private val owner: BannersCarouselDelegate
) {
    suspend fun loadState() {
        val slotId = carousel.slotId
        val iso = owner.regionsRepository.getCurrentRegion().iso
        val filters = SlotsFilter(true, iso, null, "zoozavr")

        val case = owner.interactor.execute(
            BannerSlotsUseCase.LoadParameters(
                slotId,
                true,
                true,
                filters,
                owner.itemsFlow.value.items.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT
        )
        // Each collected result replaces the items flow value. BannersCarouselFlow wraps this
        // collector together with the owner and the block.
        val collector = FlowCollector<MainPageResult> { owner.itemsFlow.value = it }
        case.collect(BannersCarouselFlow(collector, owner, carousel))
    }
}
