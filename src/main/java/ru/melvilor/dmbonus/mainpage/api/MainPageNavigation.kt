/*
 * Declares the navigation calls the main page can make: open, clear and dismiss stories, check
 * whether stories are enabled, open a deeplink with a referrer, refresh, show the main screen and
 * go back.
 */
package ru.melvilor.dmbonus.mainpage.api

import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoryNavIntentType

interface MainPageNavigation {

    @Deprecated("use gotoMain")
    fun openMainLegacy()

    fun openStory(
        storyId: Long,
        selectedIndex: Int?,
        imageAlignment: StoriesImageAlignment?,
        screen: MainPageScreens,
        navIntentType: StoryNavIntentType
    )
    fun clearStories()
    fun dismissStories()

    fun isStoriesEnabled(): Boolean
    fun openDeeplink(url: String, referrer: String)
    fun refresh()
    fun showMainScreen()
    fun goBack()
}
