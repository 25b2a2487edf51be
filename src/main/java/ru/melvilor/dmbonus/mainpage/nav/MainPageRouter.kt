/*
 * Turns main-page navigation requests into calls on the navigation host, using action ids
 * registered by the main-page nav entries and argument bundles keyed by plain strings. Opening a
 * story picks one of three actions for the same destination, so forward and backward moves get
 * different slide animations. Refresh and clearStories both pop back to the main-page graph, and
 * openMainLegacy only delegates to clearStories. isStoriesEnabled reads the host's current
 * destination, so its answer depends on where navigation stands at the moment of the call.
 */
package ru.melvilor.dmbonus.mainpage.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoryNavIntentType
import ru.melvilor.dmbonus.navigation.common.api.utils.NavUtilsMarker
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class MainPageRouter(
    private val navigatorDelegate: NavigationHost,
    private val navMainPageIdProvider: NavUtilsMarker
) : MainPageNavigation {

    override fun openDeeplink(title: String, targetUrl: String) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_open_marketing_promo,
            bundle = Bundle(2).apply {
                putString("ARG_PROMO_TITLE", title)
                putString("ARG_PROMO_URL", targetUrl)
            }
        )
    }

    override fun goBack() {
        navigatorDelegate.navigate(R.id.action_global_promotions_page)
    }

    override fun isStoriesEnabled(): Boolean {
        // True only while the host's current destination is the main tab; any other current
        // destination gives false.
        return navigatorDelegate.getCurrentDestinationId() == R.id.main_tab
    }

    override fun refresh() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_main_page)
    }

    override fun showMainScreen() {
        navigatorDelegate.navigate(R.id.action_global_upgrade_delivery_dialog)
    }

    override fun openMainLegacy() {
        clearStories()
    }

    override fun openStory(
        storyId: Long,
        clickIndex: Int?,
        alignment: StoriesImageAlignment?,
        mainPageScreen: MainPageScreens,
        navIntentType: StoryNavIntentType
    ) {
        // The story id and screen value are always stored; alignment is added only when non-null,
        // so a null alignment leaves that key absent rather than storing null.
        val bundle = bundleOf(
            "STORIES_ID" to storyId,
            "STORY_MAIN_PAGE_SCREEN" to mainPageScreen.value
        ).also {
            if (alignment != null) {
                it.putSerializable("STORIES_IMAGE_ALIGNMENT", alignment)
            }
        }

        // These values are action ids, and the when covers every StoryNavIntentType; for example,
        // NEXT_STORY picks the action whose entry slides in from the right.
        val destinationId = when (navIntentType) {
            StoryNavIntentType.TO_STORY -> R.id.action_global_main_page_story
            StoryNavIntentType.NEXT_STORY -> R.id.global_main_page_story_from_another_story
            StoryNavIntentType.PREVIOUS_STORY -> R.id.global_main_page_story_from_another_story_pop
        }

        bundle.putInt("STORIES_CLICK_INDEX", clickIndex!!)

        navigatorDelegate.navigate(destinationId, bundle)
    }

    override fun dismissStories() {
        navigatorDelegate.popBackStackUntil(R.id.global_promotions_page, false)
    }

    override fun clearStories() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_main_page)
    }
}
