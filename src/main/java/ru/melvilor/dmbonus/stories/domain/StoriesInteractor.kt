package ru.melvilor.dmbonus.stories.domain

import ru.melvilor.dmbonus.data.stories.StoriesRepository

class StoriesInteractor(
    private val storiesRepository: StoriesRepository
) {

}
