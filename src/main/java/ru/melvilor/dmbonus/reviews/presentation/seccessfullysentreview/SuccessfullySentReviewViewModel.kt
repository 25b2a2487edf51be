/*
 * Drives the screen shown after a review is sent: it exposes a fixed toolbar state and read-only
 * flows over mutable request, result and sort states, and loads review pages through
 * RecyclerAdapter's range callback. start() triggers the first load at offset 0, which also
 * switches the request state to progress. Every call to loadRange launches a LoadReviewsCoroutine
 * in viewModelScope with this view model, so loading stops when the view model is cleared. Channel
 * id and channel status are read once at construction.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.basket.mappers.switchitemmapper.SwitchItemResources
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Вью-модель экрана "Отзыв успешно отправлен"
 */
class SuccessfullySentReviewViewModel(
    val navigator: AppNavigator,
    val externalNavigator: ExternalNavigator,
    val reviewNavigator: ReviewsNavigator,
    val notifications: PushNotificationBuilder,
    private val switchItemMapper: SwitchItemResources,
    val reviewsInteractor: ReviewsInteractor,
    val resourceManager: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    companion object {
        /**
         * Offset of the first page; only a load at this offset may switch the request state to
         * progress.
         */
        private const val INITIAL_RANGE = 0
    }

    var isProgressShown: Boolean = false

    var loadedCount: Int = 0
    var nextOffset = INITIAL_RANGE
    var isEmptyState = false

    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow<DmToolbar.ToolbarState>(
        DmToolbar.ToolbarState(
            leftIcon = R.drawable.ic_24_cross,
            leftClicked = OnCloseClickHandler(this),
        )
    ).asStateFlow()
    val mutableSortState = MutableStateFlow<InfinityState?>(null)
    val error = mutableSortState.asStateFlow()

    val mutableResult = MutableStateFlow<MainButtonContainer.State?>(null)
    val loaded = mutableResult.asStateFlow()

    /**
     * Starts as Idle; loadRange(0) moves it to Progress unless isProgressShown is already true.
     */
    val mutableRequestState = MutableStateFlow<RequestState?>(RequestState.Idle)
    val requestState = mutableRequestState.asStateFlow()

    val channelId: String = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.reviews_channel_id)

    val items = ArrayList<RecyclerItem>()

    /**
     * Evaluated once at construction using channelId, which must be declared above it because
     * property initializers run in order; later changes to the channel are not reflected here.
     */
    val isChannelDisabled: Boolean = !notifications.isChannelEnabled(channelId)

    override fun loadRange(offset: Int) {
        // Example: loadRange(0) with isProgressShown false sets Progress, while loadRange(20)
        // leaves the request state alone and only launches the load.
        if (offset == INITIAL_RANGE) {
            if (!isProgressShown) {
                val progress = RequestState.Progress()
                val oldValue = mutableRequestState
                oldValue.value = progress
            }
        }
        viewModelScope.launch {
            LoadReviewsCoroutine(page = offset, viewModel = this@SuccessfullySentReviewViewModel).invoke(this)
        }
    }

    override fun start() {
        // Base start runs before the first page is requested.
        super.start()
        loadRange(INITIAL_RANGE)
    }
}
