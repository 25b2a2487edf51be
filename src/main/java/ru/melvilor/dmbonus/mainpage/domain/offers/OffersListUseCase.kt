/*
 * Loads an expanded page of offers with its meta as a flow on Dispatchers.Default, with errors
 * reported through FlowUseCase's ErrorReporter. Loading is emitted first only when Parameters asks
 * for it, then Success with the repository result.
 */
package ru.melvilor.dmbonus.mainpage.domain.offers

import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.offers.OffersFilter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * UseCase для выгрузки экспадированного списка офферов
 */
class OffersListUseCase(
    val featureFlags: FeatureFlagManager,
    private val offersRepository: OffersRepository,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<OffersListUseCase.Parameters, OffersDataWithMeta>(
    Dispatchers.Default,
    generalExceptionHandlerDelegate
) {
    /**
     * Read from the flag once, on first access, and then reused for the life of this instance.
     */
    private val tag by lazy { featureFlags.getStringValue(FeatureFlag.RrCvmPersonalMainFeature) }

    override fun createFlow(parameters: Parameters): Flow<Result2<OffersDataWithMeta>> = flow {
        // When isNeedLoadingState is false, collectors get only the Success value or an error.
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        // A null isCreativeExpand counts as true because the repository takes a non-null
        // Boolean; limit and offset stay nullable.
        emit(Result2.Success(offersRepository.loadOffersExpanded(
            parameters.isCreativeExpand ?: true, parameters.offersFilter, parameters.limit, parameters.offset, tag,
            featureFlags.getStringValue(FeatureFlag.RrCvmPersonalMainFeature))))
    }

    /**
     * offset defaults to null, and limit may also be null, so the repository receives the missing
     * paging bounds as null.
     */
    data class Parameters(
        val offersFilter: OffersFilter,
        val limit: Int?,
        val offset: Int? = null,
        val isCreativeExpand: Boolean?,
        val isNeedLoadingState: Boolean,
        val sort: String? = null
    )
}
