/*
 * Runs the story viewer opened from the main page or the promotions screen, adding moves between
 * neighbouring stories to the shared stories view model. The list of stories arrives through the
 * exchanger subscription, and start finds the opened story in that list to set currentIndex, so
 * that list must be received before start for the moves to reach the right neighbours. A back
 * press moves forward to the next story or leaves, and a pause moves back to the previous one.
 * Each move or close first sends a view-events record through the exchanger, and the screen value
 * decides where goBack returns.
 */
package ru.melvilor.dmbonus.mainpage.main.stories

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter as MainPageUserActionsAnalytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.data.stories.StoriesDataSource
import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoriesSlide
import ru.melvilor.dmbonus.model.stories.StoryNavIntentType
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.model.stories.StoryViewEventsInfo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.stories.domain.StoriesInteractor
import ru.melvilor.dmbonus.stories.mapper.StoriesMapper
import ru.melvilor.dmbonus.stories.presentation.StoriesViewModel

class MainPageStoryViewModel(
    private val storiesRepository: StoriesDataSource,
    private val exceptionHandler: GeneralExceptionHandlerDelegate,
    private val userActionsAnalytics: MainPageUserActionsAnalytics,
    nav: Navigator,
    exchanger: Exchanger,
    storiesInteractor: StoriesInteractor,
    storiesMapper: StoriesMapper,
    deepLink: DeepLinkHandler,
    analytics: Analytics
) : StoriesViewModel(
    nav,
    exchanger,
    storiesInteractor,
    storiesMapper,
    deepLink,
    exceptionHandler,
    analytics
) {

    /**
     * Position of the opened story within stories2; it stays 0 when start finds no matching id.
     */
    private var currentIndex = DEFAULT_INDEX
    var stories2: List<StoryPreview> = emptyList()

    var screen: MainPageScreens = MainPageScreens.MAIN_PAGE

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        // Keeps the list of stories shown on the main page up to date
        exchanger.subscribe("STORIES_ACTUAL_LIST") { stories: List<StoryPreview> ->
            stories2 = stories
        }
    }

    /**
     * Only leaving to the main page reports the stories-closed analytics event; going back to
     * promotions navigates without it.
     */
    override fun goBack() {
        when (screen) {
            MainPageScreens.MAIN_PAGE -> {
                userActionsAnalytics.onStoriesClosed()
                navigator.backToMainPage()
            }
            MainPageScreens.PROMOTIONS -> navigator.backToPromotions()
        }
    }

    override fun onActionButtonClick(slide: StoriesSlide, endTimeInfo: Int) {
        reportStoryViewed(slideIndex, true)
        super.onActionButtonClick(slide, endTimeInfo)
    }

    override fun onCloseClick() {
        reportStoryViewed(slideIndex, false)
        goBack()
    }

    /**
     * At index 0 nothing happens; for example, currentIndex 2 opens stories2[1] and passes 1 as
     * its index.
     */
    override fun onPauseStories() {
        if (currentIndex > 0) {
            reportStoryViewed(slideIndex, false)
            navigator.openStory(
                stories2[currentIndex - 1].id,
                currentIndex - 1,
                null,
                StoriesImageAlignment.CENTER,
                screen,
                StoryNavIntentType.PREVIOUS_STORY
            )
        }
    }

    override fun onBackPressed() {
        // Marks the current story as viewed before moving on
        viewModelScope.launch {
            // The insert runs in a launched coroutine, so the report and navigation below go ahead
            // without waiting for it, and an insert failure only reaches exceptionHandler.
            try {
                withContext(Dispatchers.IO) {
                    storiesRepository.viewedStoriesDao.insert(ViewedStoriesEntity(storiesId.toInt()))
                }
            } catch (e: Throwable) {
                exceptionHandler.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
            }
        }
        // The reported slide index here is slideIndex + 1, while the close, pause and
        // action-button paths pass slideIndex unchanged.
        reportStoryViewed(slideIndex + 1, false)
        // With three stories and currentIndex 2 the check is 2 < 2, which is false, so the last
        // story leaves through goBack.
        if (currentIndex < stories2.size - 1) {
            navigator.openStory(
                stories2[currentIndex + 1].id,
                currentIndex + 1,
                null,
                StoriesImageAlignment.CENTER,
                screen,
                StoryNavIntentType.NEXT_STORY
            )
        } else {
            goBack()
        }
    }

    fun reportStoryViewed(slideIndex: Int, isActionButtonClicked: Boolean) {
        // The slide count falls back to 0 when the UI state or its slide list is null.
        val eventsInfo = StoryViewEventsInfo(
            slideIndex,
            uiStateFlow.value?.slides?.size ?: 0,
            currentIndex,
            storiesId.toInt(),
            isActionButtonClicked,
            screen
        )
        exchangeStorage.send(eventsInfo, "JUST_VIEWED_STORY_EVENTS_INFO")
    }

    override fun onCleared() {
        // Drops the subscription made in init under the same key.
        exchangeStorage.unsubscribe("STORIES_ACTUAL_LIST")
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing or unmatched screen argument falls back to MAIN_PAGE.
        screen = MainPageScreens.values().firstOrNull {
            it.value == arguments.getString("STORY_MAIN_PAGE_SCREEN")
        } ?: MainPageScreens.MAIN_PAGE
        // If stories2 is still empty or holds no matching id, the loop ends without changing
        // currentIndex.
        for ((index, story) in stories2.withIndex()) {
            if (storiesId == story.id) {
                story.isStoryViewed()
                currentIndex = index
                break
            }
        }
    }
}
