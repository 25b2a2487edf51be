/*
 * Drives the cumulative discount screen. On creation it gives the list delegate its analytics
 * parameters and registers it through initDelegates. start() publishes the toolbar state and asks
 * the delegate to load discounts sorted by progress, but only the first time. stateFlow watches
 * the delegate's list output and turns it into scroll settings that the fragment applies to its
 * list.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountListDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ScreenController.ScreenListener
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountViewModel(
    private val navigator: AppNavigator,
    private val resourceManager: ResourceProvider,
    val delegate: CumulativeDiscountListDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ScreenListener {

    /**
     * Stays true once the first load has been requested, so later start() calls only rebuild the
     * toolbar and never reload the list.
     */
    private var sortRequested = false
    private val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarStateLiveData = toolbarState

    /**
     * The defaults describe the normal, loaded case. They are also the value stateFlow holds
     * before the delegate emits anything.
     */
    class ScrollState(
        val nestedScrollingEnabled: Boolean = true,
        val overScrollMode: Int = View.OVER_SCROLL_ALWAYS
    )

    /**
     * With SharingStarted.Eagerly, collection of delegate.result begins in viewModelScope as soon
     * as the view model is built, not when the first observer subscribes.
     */
    val stateFlow: StateFlow<ScrollState> = flow {
        // NestedScrollingEnabled у RecyclerView выключается при ошибке загрузки
        // (единственный элемент списка - LoadingErrorItem.State) и включается при успешной загрузке
        delegate.result.collect { items ->
            val isLoadingError = items.size == 1 && items.firstOrNull() is LoadingErrorItem.State
            // Only a list of exactly one LoadingErrorItem.State gives (false, OVER_SCROLL_NEVER).
            // An empty list, or an error item alongside another item, gives (true,
            // OVER_SCROLL_ALWAYS).
            emit(
                ScrollState(
                    nestedScrollingEnabled = !isLoadingError,
                    overScrollMode = if (isLoadingError) {
                        // При ошибке загрузки на RecyclerView также ставится OverScrollMode = View.OVER_SCROLL_NEVER
                        View.OVER_SCROLL_NEVER
                    } else {
                        View.OVER_SCROLL_ALWAYS
                    }
                )
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ScrollState())

    init {
        // Params are assigned before the delegate is passed to initDelegates, so they are already
        // set when it is registered.
        delegate.params =
            CumulativeDiscountListDelegate.CumulativeDiscountParams(
                analyticsOpenGoodsCatalogFrom = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(),
                analyticsAboutCumulativeDiscountFrom = Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET,
            )

        initDelegates(delegate)
    }

    /**
     * The toolbar state is rebuilt and republished on every call; its back arrow pops the
     * navigation stack through PopBackFunction.
     */
    override fun start() {
        val state = DmToolbar.ToolbarState(
            title = resourceManager.getString(R.string.cumulative_discounts),
            type = DmToolbar.Type.CART_CENTER,
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = PopBackFunction(navigator)
        )
        // Assigning LiveData.value must happen on the main thread.
        toolbarState.value = state

        if (!sortRequested) {
            delegate.load(sort = CumulativeDiscountSort.PROGRESS)
            // The flag is set after load returns, so if load throws, the next start() tries the
            // load again.
            sortRequested = true
        }
    }

    override fun reload() {
        //no-op
    }

    override fun onSuccess() {
        //no-op
    }
}
