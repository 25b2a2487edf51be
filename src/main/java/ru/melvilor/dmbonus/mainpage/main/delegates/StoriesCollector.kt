/*
 * Handles each stories result from the use case flow. It reports the result, updates the owner
 * delegate's fields, lets the onboarding delegate react when the load succeeds, and then publishes
 * the owner's state for the block.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.utils.domain.Result2

class StoriesCollector(
    private val owner: StoriesDelegate,
    private val data: BlocksData.BlockData.Stories,
) : FlowCollector<Result2<List<StoryPreview>>> {
    override suspend fun emit(value: Result2<List<StoryPreview>>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: Result2<out List<StoryPreview>>) {
        owner.blockApmEventsProcessor.reportBlock(result, data)
        // After an error the flag stays true, so the next StoriesCollectLambda run queries again;
        // any other result clears it.
        owner.needsReload = result is Result2.Error
        owner.storiesState = result
        // Cleared on every result, including loading and error results.
        owner.justViewedStoryIds.clear()
        if (result is Result2.Success) {
            owner.zooOnboardingDelegate.onStoriesLoaded(result)
        }
        // Runs last, so the published state sees the fields already updated above.
        owner.publishState(result, data)
    }
}
