/*
 * Works out the current user's participation status for each brand in the cumulative-discount
 * data. createFlow takes no input, emits Loading, and fetches brands with the repository's default
 * arguments. It then maps each brand id to a status built from the user-level entries and emits
 * that map as Success.
 */
package ru.melvilor.dmbonus.domain.cumulativediscount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus.UserHasLevel
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus.UserNotParticipate
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus.UserStartParticipate
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2.Loading
import ru.melvilor.dmbonus.utils.domain.Result2.Success

internal class GetUserLevelsUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cumulativeDiscountRepository: CumulativeDiscountRepository
) : FlowUseCase<Unit, Map<String, CumulativeDiscountUserLevelStatus>>(
    coroutineDispatcher = coroutineDispatcher,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    override fun createFlow(parameters: Unit) = flow {
        emit(Loading)
        // getBrands is called with no arguments, so its default parameters apply.
        val data = cumulativeDiscountRepository.getBrands()
        val userLevels = data.userLevels
        // associate keys the map by brand id, so if two brands share an id the later one wins.
        val result = data.brands.associate { brand ->
            val currentLevel = userLevels.firstOrNull { it.brandId == brand.id }?.currentLevel
            // A level of 0 means the user has started participating, and any other level keeps its
            // value. For example, 3 gives UserHasLevel(3).
            val status = when {
                currentLevel == null -> UserNotParticipate
                currentLevel == 0 -> UserStartParticipate
                else -> UserHasLevel(currentLevel)
            }

            brand.id to status
        }

        emit(Success(result))
    }
}
