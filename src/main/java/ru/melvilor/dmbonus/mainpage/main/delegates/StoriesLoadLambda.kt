/*
 * Works as a suspend function that reloads the delegate's stored stories block for its saved
 * screen and section id. The scope argument is not used.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class StoriesLoadLambda(
    private val sample: StoriesDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = sample.stories as BlocksData.BlockData.Stories
        // Set before loadStories, so the flag is already true while that call runs.
        sample.needsReload = true
        sample.loadStories(
            data = data,
            screen = sample.screens,
            deeplink = sample.sectionId
        )
    }
}
