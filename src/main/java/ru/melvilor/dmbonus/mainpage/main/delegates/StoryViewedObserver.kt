/*
 * Records each story reported as viewed in its owner's justViewedStoryIds set.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.stories.StoryViewEventsInfo
import ru.melvilor.dmbonus.utils.domain.Result2

internal class StoryViewedObserver(private val owner: StoriesDelegate) : Observer<StoryViewEventsInfo> {
    override fun onChanged(justViewedStoryEvents: StoryViewEventsInfo) {
        owner.justViewedStoryIds.add(justViewedStoryEvents.storyId)
        val (storiesState, stories) = owner.storiesState to owner.stories
        // Republishes only when a successful stories result and its list already exist, so the
        // view can reflect the new view marks.
        if (storiesState is Result2.Success && stories != null) {
            owner.publishState(storiesState, stories)
        }
    }
}
