/*
 * Booleans compare false before true, so stories not yet viewed sort ahead of viewed ones.
 */
package ru.melvilor.dmbonus.domain.stories

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.stories.StoryPreview

class ViewedStoriesFirstComparator : Comparator<StoryPreview> {
    override fun compare(o1: StoryPreview, o2: StoryPreview): Int = compareValues(o1.isStoryViewed, o2.isStoryViewed)
}
