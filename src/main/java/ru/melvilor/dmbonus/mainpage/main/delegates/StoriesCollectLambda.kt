/*
 * Coroutine body that loads stories for a StoriesDelegate. It runs only while owner.needsReload is
 * set, and it passes every result from the stories use case to a StoriesCollector for the same
 * block data.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.stories.GetStoriesUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class StoriesCollectLambda(
    private val owner: StoriesDelegate,
    private val data: BlocksData.BlockData.Stories,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = GetStoriesUseCase.Parameters(
            owner.state.value.items.isEmpty(),
            4,
        )
        // StoriesCollector sets this flag only after an error, so after a success this body does
        // nothing until the flag is set again.
        if (owner.needsReload) {
            owner.interactor
                .execute(params, GeneralExceptionHandlerParams.DEFAULT)
                .collect(StoriesCollector(owner, data))
        }
    }
}
