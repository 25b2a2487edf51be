/*
 * Drives the stories screen opened from the main page or the promotions screen, extending the
 * shared stories view model. Story order comes from the "STORIES_ACTUAL_LIST" key of the data
 * mediator, observed from init until onCleared. start picks the source screen and this story's
 * index in that list. Closing a story marks it viewed and opens the next one. Each exit publishes
 * view events under "JUST_VIEWED_STORY_EVENTS_INFO".
 */
package ru.melvilor.dmbonus.mainpage.main.stories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.data.stories.StoriesRepository
import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoriesSlide
import ru.melvilor.dmbonus.model.stories.StoryNavIntentType
import ru.melvilor.dmbonus.model.stories.StoryPreview
import ru.melvilor.dmbonus.model.stories.StoryViewEventsInfo
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.CheckableState
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.stories.domain.StoriesInteractor
import ru.melvilor.dmbonus.stories.mapper.StoriesMapper
import ru.melvilor.dmbonus.stories.presentation.StoriesViewModel as BaseStoriesViewModel
import ru.melvilor.dmbonus.utils.CallerFinder

class StoriesViewModel(
    val storiesRepository: StoriesRepository,
    val mainPageExceptionHandler: ErrorReporter,
    val userActionsAnalytics: MainPageReporter,
    private val exchanger: DataMediator,
    val navMain: MainPageNavigation,
    nav: AppNavigator,
    navBottomSheet: CheckableState,
    storiesInteractor: StoriesInteractor,
    storiesMapper: StoriesMapper,
    deepLink: GoodsDeeplinks,
    analytics: Analytics,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle,
    markAdvertisementDelegate: AdsLabelDelegate
) : BaseStoriesViewModel(
    nav,
    navBottomSheet,
    storiesInteractor,
    storiesMapper,
    deepLink,
    mainPageExceptionHandler,
    sessionDataManager,
    savedStateHandle,
    markAdvertisementDelegate
) {

    /**
     * Position of this story in previews. It stays 0 if start finds no matching id.
     */
    private var currentIndex: Int = 0
    private var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    var previews: List<StoryPreview> = emptyList()

    init {
        // The observer writes into previews, so the list can change after start has already looked
        // up currentIndex.
        exchanger.observeKey("STORIES_ACTUAL_LIST", StoriesListObserver(this))
    }

    override fun onBack() {
        sendStoryViewEvents(clickIndex, false)
        goBack()
    }

    override fun onClose() {
        // Mark the current story as viewed
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher so the database write stays off the main thread. A
                    // failure is reported as handled and does not stop navigation.
                    storiesRepository.viewedStoriesDao.insert(ViewedStoriesEntity(storyId.toInt()))
                }
            } catch (th: Throwable) {
                mainPageExceptionHandler.reportError(th, CallerFinder.findCaller(), isHandled = true, traceToFile = true)
            }
        }
        // Example: with previews of size 3 and currentIndex 1, lastIndex is 2, so the story at
        // index 2 opens. At currentIndex 2 the screen closes.
        sendStoryViewEvents(clickIndex + 1, false)
        if (currentIndex < previews.lastIndex) {
            navMain.openStory(
                previews[currentIndex + 1].id.toLong(),
                currentIndex + 1,
                StoriesImageAlignment.CENTER,
                screens,
                StoryNavIntentType.NEXT_STORY
            )
        } else {
            goBack()
        }
    }

    override fun onStoriesShown() {
        // Only a story after the first one has a previous story to open. At index 0 this does
        // nothing.
        if (currentIndex > 0) {
            sendStoryViewEvents(clickIndex, false)
            navMain.openStory(
                previews[currentIndex - 1].id.toLong(),
                currentIndex - 1,
                StoriesImageAlignment.CENTER,
                screens,
                StoryNavIntentType.PREVIOUS_STORY
            )
        }
    }

    override fun goBack() {
        // The main page gets a refresh event before its stories are cleared. Promotions only
        // dismisses the stories screen.
        when(screens) {
            MainPageScreens.MAIN_PAGE -> {
                userActionsAnalytics.onRefresh()
                navMain.clearStories()
            }
            MainPageScreens.PROMOTIONS -> navMain.dismissStories()
        }
    }

    override fun handleSlideAction(slide: StoriesSlide, clickIndex: Int) {
        // Reports the stored clickIndex property, not the parameter, before the base class handles
        // the tap, and marks it as an action button click.
        sendStoryViewEvents(this.clickIndex, true)
        super.handleSlideAction(slide, clickIndex)
    }

    fun sendStoryViewEvents(clickIndex: Int, isTapSlide: Boolean) {
        // slidesCount is the slide count, or 0 while there is no UI state or no slides.
        exchanger.setValueForKey(
            StoryViewEventsInfo(
                currentSlidePosition = clickIndex,
                slidesCount = uiState.value?.slides?.size.orZeroInt(),
                storyPositionInList = currentIndex,
                storyId = storyId.toInt(),
                wasActionButtonClicked = if (isTapSlide) 1 else 0,
                storyMainPageScreen = screens
            ),
            "JUST_VIEWED_STORY_EVENTS_INFO"
        )
    }

    override fun onCleared() {
        // The key is removed before the base class clears, so the mediator stops feeding a cleared
        // view model.
        exchanger.removeKey("STORIES_ACTUAL_LIST")
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        // Matches the argument string against each screen's value. A missing or unknown value
        // falls back to MAIN_PAGE.
        screens = MainPageScreens.values().firstOrNull {
            it.value == arguments.getString("STORY_MAIN_PAGE_SCREEN")
        } ?: MainPageScreens.MAIN_PAGE
        previews.forEachIndexed { index, storyPreview ->
            if (storyId == storyPreview.id.toLong()) {
                currentIndex = index
                storyPreview.isStoryViewed
                // This returns from start itself, so only the first preview with a matching id
                // sets currentIndex.
                return
            }
        }
    }
}
