/*
 * Whenever the observed data changes, reads the pending type, breed, home and health-condition
 * values from the exchanger and applies each one that is present. A new type goes through
 * loadPetTypeWithDelay. A breed or home clears its own validation error and re-renders a copy of
 * the current pet. Health conditions re-render without touching validation.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel

/**
 * Наблюдатель который следит за изменением данных
 */
internal class PetDataObserver(private val viewModel: PetEditorViewModel) : Observer<Any> {

    override fun onChanged(t: Any) {
        // All four values are read before any is applied.
        val newType = viewModel.exchanger.consumeValue<TypesPetProfileModel.TypeModel>("PET_TYPE")
        val newBreed = viewModel.exchanger.consumeValue<BreedPetProfileModel.BreedModel>("PET_BREED")
        val newHome: HomeModel? = viewModel.exchanger.consumeValue("PET_HOMES")
        val newHealthCondition = viewModel.exchanger.consumeValue<List<HealthCondition>>("PET_HEALTH_CONDITIONS")
        if (newType != null) viewModel.loadPetTypeWithDelay(newType)
        if (newBreed != null) {
            viewModel.validationState = viewModel.validationState.copy(isBreedError = false)
            // If there is no current pet, renderPet receives null.
            viewModel.renderPet(viewModel.currentPet?.copy(breed = newBreed))
        }
        if (newHome != null) {
            viewModel.validationState = viewModel.validationState.copy(isHomeError = false)
            viewModel.renderPet(viewModel.currentPet?.copy(home = newHome))
        }
        if (newHealthCondition != null) {
            viewModel.renderPet(viewModel.currentPet?.copy(healthConditions = newHealthCondition))
        }
    }

}
