/*
 * Turns a story-id callback into navigation to the stories screen, passing the id under the
 * "STORIES_ID" key that StoriesViewModel reads back in start.
 */
package ru.melvilor.dmbonus.stories.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.stories.api.StoriesListener
import ru.melvilor.dmbonus.zoo.R

internal class StoriesNavigator(private val navigatorDelegate: NavigationHost) : StoriesListener {

    override fun onStoryId(storyId: Long) {
        navigatorDelegate.navigateWithArgs(R.id.action_stories, bundleOf("STORIES_ID" to storyId))
    }
}
