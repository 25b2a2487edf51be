/*
 * Streams banner slot results into a caller's collector. It may first emit Loading, then runs the
 * slot use case with a filter rebuilt from the fetched pets list. Every value that use case
 * produces is re-emitted unchanged.
 */
package ru.melvilor.dmbonus.mainpage.domain.slots

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

internal class LoadSlotsUseCase(
    private val loadParameters: BannerSlotsUseCase.LoadParameters,
    private val repository: SlotsRepository
) {

    suspend fun collect(collector: FlowCollector<Result2<List<BannerData>>>) {
        // The copy below passes isNeedLoadingState = false, so the Loading flag is acted on only
        // here.
        if (loadParameters.isNeedLoadingState) {
            collector.emit(Result2.Loading)
        }
        // If filter is null, the safe call skips copy and its argument, so the pets list is not
        // fetched and filter stays null.
        repository.getSlotsByIdInteractor.execute(
            loadParameters.copy(
                filter = loadParameters.filter?.copy(petsFilter = repository.getPetsListUpdateMainUseCase.fetchFilteredPetsList()),
                isNeedLoadingState = false
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect { value ->
            collector.emit(value = value)
        }
    }
}
