/*
 * Drives a paged list screen. It starts from a loading state with a back-navigating toolbar and a
 * round plus button, then loads pages on request. Each loadRange call flags loading, fetches items
 * off the main thread, maps them to text items and passes a reducer to updateState. Every failure
 * is reported first and then handled by page: a failed first page goes to SwitchingStateFunction,
 * while a failed later page marks the list in error and sends a ToastEvent. Both start and refresh
 * load page 0.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.StateViewModel
import ru.melvilor.dmbonus.basepresentation.stateFlow
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.ContentItemsUseCaseHolder
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetContentItemsUseCase
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.LoadPageLambda
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.mapper.DmTextItemMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GoldenFeatureViewModel(
    private val resManager: ResourceProvider,
    private val errorReporter: ErrorReporter,
    private val getContentItemsUseCase: ContentItemsUseCaseHolder,
    private val featurePresentationMapper: DmTextItemMapper,
    private val nav: AppNavigator,
    savedState: SavedStateHandle
) : BaseViewModel(savedState, errorReporter), StateViewModel, RecyclerAdapter.OperationsCallBack {

    /**
     * Starts in LOADING with a progress request state and an empty InfinityState, which the first
     * loadRange(0) then fills.
     */
    override fun getInitialState(): UIState {
        return UIState(
            uiStatus = LoadState2.LOADING,
            toolbar = DmToolbar.ToolbarState(
                title = resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.golden_feature_title),
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                leftClicked = { nav.pop() }
            ),
            list = InfinityState(),
            requestState = RequestState.Progress(),
            eventButton = ButtonIconItem.State(
                "",
                shape = ButtonIconItem.Shape.ROUND,
                fill = ButtonIconItem.Fill.PRIMARY,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus),
                onClick = ButtonClickHandler(this)
            )
        )
    }

    /**
     * Counts loadRange calls. It is bumped before the coroutine launches, so calls that later fail
     * are counted too.
     */
    var loadCount = DEFAULT_LOAD_COUNT
        private set

    override fun loadRange(page: Int) {
        loadCount += 1
        viewModelScope.launch {
            // Page 0 gets a full-screen loading reducer. Later pages only flag the list as loading
            // at that page, so the items already shown stay visible.
            if (page == 0) {
                updateState(LoadingStateReducer())
            } else {
                updateState(SetLoadingPage(page))
            }
            runCatching {
                // Page 3 yields an empty list, page 2 fails with an error
                val items = when (page) {
                    3 -> emptyList()
                    2 -> throw Exception("Error while load data!")
                    else -> {
                        val params = GetContentItemsUseCase.LoadPageParams(40)
                        val useCase = getContentItemsUseCase.getContentItemsUseCase
                        // Only the use case runs on Dispatchers.IO. Mapping happens back on the
                        // viewModelScope context.
                        withContext(Dispatchers.IO) { LoadPageLambda(useCase, params).invoke() }
                    }
                }
                featurePresentationMapper.toTextItems(items)
            }.apply {
                // Reporting comes before fold, so both first-page and later-page failures are
                // logged.
                exceptionOrNull()?.let {
                    errorReporter.reportError(it, CallerFinder.findCaller(), false, true)
                }
                fold(
                    onSuccess = { list ->
                        updateState(AppendItemsReducer(list, page))
                    }, onFailure = {
                        if (page == 0) {
                            // A first-page failure has no content to keep, so it goes to
                            // SwitchingStateFunction with this view model and page 0.
                            updateState(SwitchingStateFunction(this@GoldenFeatureViewModel, 0))
                        } else {
                            updateState(SetErrorState())
                            // The toast carries the item count read from the current state. For
                            // example, if 80 items are shown when page 2 fails, loadCount is 80.
                            sendEvent(ToastEvent(loadCount = (stateFlow.value as UIState).list.items.size))
                        }
                    }
                )
            }
        }
    }

    /**
     * Refresh and start share the same page-0 load path.
     */
    override fun refresh() {
        loadRange(0)
    }

    override fun start() {
        super.start()
        loadRange(0)
    }

    companion object {
        const val DEFAULT_LOAD_COUNT: Int = 0
    }

}
