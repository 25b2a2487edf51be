/*
 * Passes successful story results to ZooOnboardingViewModel.handleStories and drops every other
 * emitted value.
 */
package ru.melvilor.dmbonus.zooonboardingindm

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.utils.domain.Result2

class StoryResultCollector<T>(
    private val viewModel: ZooOnboardingViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is Result2.Success<*> -> {
                // The cast is unchecked, so the list's element type is not verified here.
                viewModel.handleStories(value as Result2.Success<List<StoryPreview>>)
            }
            else -> {}
        }
    }
}
