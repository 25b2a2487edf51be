/*
 * Loads one story and exposes its slides to the screen as pager item states. start reads id, click
 * index, page duration and image alignment from the navigation arguments, then either fetches the
 * story through the interactor (positive id) or reads it from session data scoped to this saved
 * state. Load progress and errors go out via loadState; mapped slides, control color and ad label
 * go out via uiState. A button tap either pops the screen and opens a deeplink or raises
 * actionClicked, and the session entry is removed when the view model is cleared.
 */
package ru.melvilor.dmbonus.stories.presentation

import androidx.core.os.BundleCompat

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.model.stories.Stories
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.model.stories.StoriesSlide
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.CheckableState
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.stories.domain.StoriesInteractor
import ru.melvilor.dmbonus.stories.mapper.StoriesMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.logException

open class StoriesViewModel(
    private val nav: AppNavigator,
    val navBottomSheet: CheckableState,
    private val storiesInteractor: StoriesInteractor,
    private val storiesMapper: StoriesMapper,
    private val deepLink: GoodsDeeplinks,
    private val exceptionHandler: ErrorReporter,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle,
    private val markAdvertisementDelegate: AdsLabelDelegate,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Idle until loadStories runs, then Progress, and finally Idle on success or Error with a
     * retry callback.
     */
    private val loadStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val loadState = loadStateFlow.asStateFlow()

    /**
     * Stays null until the first publishUiState call.
     */
    val uiStateFlow = MutableStateFlow<UIState?>(null)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Set to true by a tap on a slide button without a link; nothing here resets it.
     */
    val actionClickedFlow = MutableStateFlow(false)
    val actionClicked = actionClickedFlow.asStateFlow()

    val closingFlow = MutableStateFlow(false)
    val closing = closingFlow.asStateFlow()

    /**
     * Keyed by this screen's saved-state scope plus "STORIES_STATE", so each screen instance reads
     * its own stored Stories.
     */
    private val storiesSessionData = SessionDataHolder(
        SessionDataKey(savedStateHandle.getScopeKey(), "STORIES_STATE"),
        sessionDataManager,
        Stories::class.java,
    )

    /**
     * Once true, later start calls return right after the base start. In the session-data branch
     * it is set only after the read finishes.
     */
    protected var storiesLoaded = false

    private var stories: Stories? = null

    /**
     * Zero or negative means the story comes from session data instead of the interactor.
     */
    var storyId = 0L

    var clickIndex = 0

    var pageDuration: Long? = null

    var imageAlignment: StoriesImageAlignment? = null

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        if (storiesLoaded) {
            return
        }
        storyId = arguments.getLong("STORIES_ID")
        clickIndex = arguments.getInt("STORIES_CLICK_INDEX")
        // -1 marks a missing argument, so pageDuration stays null and loadStories may still derive
        // it. For example, no key gives null, and autoPlay false from the server then gives 0.
        val duration = arguments.getLong("STORIES_PAGE_DURATION", -1L)
        if (duration >= 0) {
            pageDuration = duration
        }
        // A value passed in the arguments takes priority over the server's pictureAlignment in
        // loadStories.
        imageAlignment = BundleCompat.getSerializable(arguments, "STORIES_IMAGE_ALIGNMENT", StoriesImageAlignment::class.java)
        if (storyId > 0) {
            loadStories()
            storiesLoaded = true
        } else {
            viewModelScope.launch {
                stories = storiesSessionData.get()
                publishUiState()
                storiesLoaded = true
            }
        }

        // Runs FlowStateCollectorLambda's collectClosing for this view model in its own coroutine
        // on the view model scope.
        viewModelScope.launch {
            FlowStateCollectorLambda(this@StoriesViewModel).collectClosing()
        }
    }

    /**
     * Drops the stored Stories before the base cleanup, so session data does not outlive this
     * screen.
     */
    override fun onCleared() {
        storiesSessionData.remove()
        super.onCleared()
    }

    /**
     * When stories is null, publishes an empty slide list with white controls. Every button shares
     * one id, and its onClick keeps that slide and its index for handleSlideAction.
     */
    private fun publishUiState() {
        val oldStories = stories
        val slides = oldStories?.slides?.mapIndexed { index, slide ->
            StoriesPagerItemState(
                imageUrl = slide.imageUrl,
                actionButton = slide.actionButton?.let { actionButton ->
                    ButtonItem.State(
                        id = "stories_button_item",
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        text = actionButton.text,
                        fill = ButtonItem.Fill.PRIMARY.copy(
                            backgroundColor = ColorValue.Color(actionButton.backgroundColor),
                            textColor = ColorValue.Color(actionButton.textColor),
                        ),
                        onClick = {
                            handleSlideAction(
                                slide, index
                            )
                        },
                        width = ViewDimension.MatchConstraint,
                    )
                },
                backgroundColor = slide.backgroundColor,
            )
        } ?: emptyList()
        uiStateFlow.value = UIState(
            slides = slides,
            controlColor = oldStories?.controlColor ?: Color.WHITE,
            advertisement = markAdvertisementDelegate.createLabelState(oldStories?.advertisement),
        )
    }

    fun loadStories() {
        loadStateFlow.value = RequestState.Progress()
        viewModelScope.launch {
            // Any failure is reported as handled and wrapped in a Result, so both outcomes are
            // handled below.
            val result = try {
                Result.success(storiesInteractor.getStoriesById(storyId))
            } catch (ex: Throwable) {
                exceptionHandler.reportError(ex, findCaller(), isHandled = true, traceToFile = true)
                Result.failure(ex)
            }
            // The retry callback reruns loadStories, which sets Progress again before fetching.
            result.onFailure { ex ->
                loadStateFlow.value = RequestState.Error(reloadClicked = ::loadStories)
                logException(ex)
            }
            result.onSuccess { response ->
                loadStateFlow.value = RequestState.Idle
                // Applies only when no duration came from the arguments: autoPlay false gives 0,
                // while true or missing leaves it null.
                if (pageDuration == null && response.item?.settings?.autoPlay == false) {
                    pageDuration = 0L
                }
                // "top" and "bottom" map directly and any other string becomes CENTER; a missing
                // setting leaves the value null.
                if (imageAlignment == null) {
                    response.item?.settings?.pictureAlignment?.let { pictureAlignment ->
                        imageAlignment = when (pictureAlignment) {
                            "top" -> StoriesImageAlignment.TOP
                            "bottom" -> StoriesImageAlignment.BOTTOM
                            else -> StoriesImageAlignment.CENTER
                        }
                    }
                }
                stories = storiesMapper.toStories(response)
                publishUiState()
            }
        }
    }

    open fun handleSlideAction(slide: StoriesSlide, index: Int) {
        val link = slide.actionButton?.link
        // A non-blank link pops the screen first and then handles the deeplink. A missing or blank
        // link only sets actionClicked, and a repeated true emits nothing new because StateFlow
        // skips equal values.
        if (!link.isNullOrBlank()) {
            goBack()
            deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
        } else {
            actionClickedFlow.value = true
        }
    }

    open fun onBack() {
        goBack()
    }

    open fun onClose() {
        goBack()
    }

    open fun onStoriesShown() {

    }

    /**
     * onBack, onClose and link taps all route through here, so overriding it changes each of them.
     */
    open fun goBack() {
        nav.pop()
    }

    data class UIState(
        val slides: List<StoriesPagerItemState>,
        val controlColor: Int,
        val advertisement: AdsLabelItem.State?,
    )
}
