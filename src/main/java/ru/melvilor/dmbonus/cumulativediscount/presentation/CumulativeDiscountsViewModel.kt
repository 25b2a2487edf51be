/*
 * Drives the cumulative discounts screen through a delegate that owns the item list, and derives a
 * small list state from that list for the fragment. The constructor assigns the delegate's params
 * and then registers it with initDelegates. start() rebuilds the toolbar state on every call but
 * triggers the progress-sorted load only on the first call. The toolbar goes out as LiveData, and
 * the list state goes out as an eagerly started StateFlow.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountsViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    val cumulativeDiscountsDelegate: CumulativeDiscountsDelegate
): BaseViewModel(), BlocksHost.BannerView{

    /**
     * Becomes true after the first load, so later start() calls, such as those on view recreation,
     * don't load the list again.
     */
    private var loaded = false

    private val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarLiveData: LiveData<DmToolbar.ToolbarState>
        get() = toolbarState

    /**
     * type carries a View overscroll mode value. The defaults (0, true) are also the value the
     * state flow exposes before the delegate emits.
     */
    class ListState(val type: Int =  0, val visible: Boolean = true)

    /**
     * Example: [LoadingErrorItem.State] gives ListState(2, false), while [a, b] or an empty list
     * gives ListState(0, true).
     */
    val state = cumulativeDiscountsDelegate.items.map {
        val isOnlyLoadingItem = it.size == 1 && it.firstOrNull() is LoadingErrorItem.State
        ListState(if (isOnlyLoadingItem) 2 else 0, !isOnlyLoadingItem)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ListState())

    init {
        cumulativeDiscountsDelegate.params = CumulativeDiscountsDelegate.DelegateParams(
            recomType = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(),
            viewAboutCumulativeDiscountFrom = Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET
        )
        initDelegates(cumulativeDiscountsDelegate)
    }

    override fun start() {
        // Set on every start() so that a newly created view receives a full toolbar state. The
        // left arrow pops the navigation stack.
        toolbarState.value = DmToolbar.ToolbarState(
            resManager.getString(R.string.cumulative_discounts),
            leftIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            onLeftClick = nav::pop,
            type = DmToolbar.Type.CART_CENTER
        )

        if (loaded.not()) {
            cumulativeDiscountsDelegate.load(sort = CumulativeDiscountSort.PROGRESS)
            loaded = true
        }
    }

    override fun updateView() {
        //not implemented
    }

    override fun reload() {
        //not implemented
    }

}
