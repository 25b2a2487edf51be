/*
 * Loads foods and health conditions for a pet type at the same time, stores both lists on the view
 * model and then calls onComplete. On failure, it reports the error and shows an error whose retry
 * is fetchData. The Result is returned either way.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.utils.CallerFinder

class FetchDataLambda(private val viewModel: PetEditorViewModel, private val item: PetType, private val onComplete: () -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope) = run {
        val result = try {
            // Both requests start before either is awaited, so they overlap.
            val resultFood = scope.async { viewModel.getFoodPetProfileUseCase.getFoods(item) }
            val resultHealth = scope.async { viewModel.getHealthConditionsUseCase.getHealthConditions(item.value) }
            val food = resultFood.await()
            val health = resultHealth.await()
            Result.success(food to health)
        } catch (e: Throwable) {
            viewModel.generalExceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess { (food, health) ->
            viewModel.foodList = food
            viewModel.healthConditionsList = health
            // onComplete runs only after both lists are stored.
            onComplete()
        }
        result.onFailure { viewModel.showError(viewModel::fetchData) }
        result
    }

}
