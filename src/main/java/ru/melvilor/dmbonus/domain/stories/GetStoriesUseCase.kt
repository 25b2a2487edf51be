/*
 * Builds a flow that can first emit a loading state, then loads stories from the repository using
 * the active flag, the limit and a segment read as a feature flag string, can reorder them, and
 * emits them as a success. The IO dispatcher and the error reporter are handed to FlowUseCase.
 */
package ru.melvilor.dmbonus.domain.stories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.data.stories.StoriesRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class GetStoriesUseCase(
    private val feature: FeatureFlagManager,
    private val storiesRepository: StoriesRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<GetStoriesUseCase.Parameters, List<StoryPreview>>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    data class Parameters(
        val isActive: Boolean = true,
        val limit: Int = 20,
        val offset: Int = 0,
        val isNeedSortViewedStories: Boolean = true,
        val isNeedLoadingState: Boolean
    )

    override fun createFlow(parameters: Parameters): Flow<Result2<List<StoryPreview>>> = flow {
        if (parameters.isNeedLoadingState) {
            // Loading is emitted before the repository call, so collectors see it while stories
            // load; without the flag, the first emission is the result.
            emit(Result2.Loading)
        }
        val stories = storiesRepository.loadStories(
            isActive = parameters.isActive,
            limit = parameters.limit,
            segment = feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
        )

        val preparedStories = if (parameters.isNeedSortViewedStories) {
            // sortedWith is stable, so the repository order is kept within each group; a null list
            // stays null here.
            stories?.sortedWith(ViewedStoriesFirstComparator())
        } else {
            stories
        }

        /**
         * A null result from the repository becomes an empty list, so a success always carries a
         * non-null list.
         */
        emit(Result2.Success(preparedStories ?: emptyList()))
    }
}
