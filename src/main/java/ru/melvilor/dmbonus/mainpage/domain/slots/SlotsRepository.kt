/*
 * Bundles the slot use case and the filtered pets list use case that LoadSlotsUseCase reads.
 */
package ru.melvilor.dmbonus.mainpage.domain.slots

import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.mainpage.domain.pets.usecase.FilteredPetsListUseCase

class SlotsRepository(
    val getSlotsByIdInteractor: BannerSlotsUseCase,
    val getPetsListUpdateMainUseCase: FilteredPetsListUseCase
)
