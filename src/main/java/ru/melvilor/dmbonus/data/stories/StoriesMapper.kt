package ru.melvilor.dmbonus.data.stories

import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.data.image.SourceSelector

class StoriesMapper(
    imageMapper: SourceSelector,
    private val checkingRelevanceOfDatesHelper: DateRangeUtils
) {
    /**
     * Created on first access, not when the mapper is constructed.
     */
    private val lazyImageMapper by lazy(StoriesMapperLazyInitializer())
}
