/*
 * Fetches a single story by id straight from the repository's stories API, suspending until the
 * call returns.
 */
package ru.melvilor.dmbonus.stories.domain

import ru.melvilor.dmbonus.data.stories.StoriesRepository
import ru.melvilor.dmbonus.model.stories.StoryResponse

class StoriesInteractor(
    val storiesRepository: StoriesRepository
) {

    suspend fun getStoriesById(id: Long): StoryResponse = storiesRepository.storiesApi.getStoryById(id)

}
