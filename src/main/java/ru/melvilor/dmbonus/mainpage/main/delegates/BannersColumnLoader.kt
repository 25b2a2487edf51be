/*
 * Loads the banner slot for a banners column block and feeds every emitted result into
 * BannersCollector, which renders it. When run as a suspend function, it first gathers the region
 * code, the filtered pet list and the ads-marking flag from the delegate. It then collects the
 * interactor's flow until that flow completes.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

public class BannersColumnLoader(
    public val blockData: BlocksData.BlockData.BannersColumn,
    public val bannersColumnDelegate: BannersColumnDelegate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val slotId = blockData.slotId
        val adsMarkingEnabled = bannersColumnDelegate.adsMarkingEnabled
        val iso = bannersColumnDelegate.regionsRepository.getCurrentRegion().iso
        val pets = bannersColumnDelegate.getPetsListUpdateMainUseCase.fetchFilteredPetsList()
        val slotsFilter = SlotsFilter(true, iso, pets, "zoozavr")
        // Read from the current state before loading starts, so a first load passes true and a
        // reload over banners already shown passes false.
        val isEmpty = bannersColumnDelegate.bannersState.value.items.isEmpty()
        val loadParameters = BannerSlotsUseCase.LoadParameters(slotId, true, adsMarkingEnabled, slotsFilter, isEmpty)
        bannersColumnDelegate.interactor
            .execute(loadParameters, GeneralExceptionHandlerParams.DEFAULT)
            .collect(BannersCollector(bannersColumnDelegate, blockData))
    }
}
