/*
 * Shows progress and clears the list, then runs each load in turn: birthdays, promotion terms, pet
 * types (V2 only), and syncPets last.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper

internal suspend fun PetListViewModel.collectPetsLoading() {
    requestState.value = RequestState.Progress()
    listState.value = PetListMapper.PetListItems.EMPTY
    loadBirthdays()
    loadPromotionTerms()
    if (isPetProfileV2()) {
        loadPetTypes()
    }
    syncPets()
}
