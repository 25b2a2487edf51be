package ru.melvilor.dmbonus.data.stories

import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.data.image.SourceSelector

class StoriesMapper(
    imageMapper: SourceSelector,
    val checkingRelevanceOfDatesHelper: DateRangeUtils
) {
    /**
     * The format of the stories' from/to dates (as the offers' section dates); created on first
     * access, not when the mapper is constructed.
     */
    val lazyImageMapper = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH) }
}
