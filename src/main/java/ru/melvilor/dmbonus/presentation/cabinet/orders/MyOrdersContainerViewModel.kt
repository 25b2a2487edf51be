/*
 * Merges the order counts and request states of two page delegates into one tab state and one
 * screen-level request state for an orders screen. It also sets up the toolbar. Each delegate's
 * totalCount flows through tabMediatorLiveData into createTabsState, which rebuilds tabsState and
 * moves requestState to empty or idle. Request-state changes flow through requestStateMediator
 * into updateRequestState. Both mediators need an active observer, because MediatorLiveData only
 * listens to its sources while it is observed.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import nv.b_2
import ov.x_2
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class MyOrdersContainerViewModel(
    private val app: Application,
    private val nav: Navigator,
    @ActiveMyOrdersDelegate
    val activePageDelegate: MyOrdersPagesDelegate,
    @HistoryMyOrdersDelegate
    val historyPageDelegate: MyOrdersPagesDelegate
) : BaseViewModel() {

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val tabsState = MutableLiveData<MyOrdersTabsState>()

    /**
     * -1 marks a count that has not arrived yet; every count that has arrived is zero or above,
     * since null becomes 0.
     */
    private var activeCount: Int = -1
    private var historyCount: Int = -1

    val tabMediatorLiveData = MediatorLiveData<Int>().apply {
        // A null count becomes 0, so it counts as loaded and can trigger the empty state.
        addSource(activePageDelegate.totalCount) { count -> updateActiveConut(count ?: 0) }
        addSource(historyPageDelegate.totalCount) { count -> updateHistoryCount(count ?: 0) }
    }

    val requestStateMediator = MediatorLiveData<RequestState>().apply {
        addSource(activePageDelegate.requestState) { updateRequestState() }
        addSource(historyPageDelegate.requestState) { updateRequestState() }
    }
    val requestState = RequestMutableLiveData()

    init {

        toolbarState.value = DmToolbar.ToolbarState(
            title = app.getString(ru.melvilor.dmbonus.ui.R.string.my_orders),
            leftImage = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            onLeftClick = { nav.pop() },
            rightText = app.getString(ru.melvilor.dmbonus.ui.R.string.feedback),
            onRightClick = { nav.openFeedback() },
            rightTextAppearance = ru.melvilor.dmbonus.ui.R.style.SimpleText14BlueBold,
            type = DmToolbar.Type.CART_CENTER
        )
        // The screen stays loading until a count update or a failure of both delegates moves it
        // on.
        requestState.toLoading()
    }

    private fun updateActiveConut(count: Int) {
        activeCount = count
        createTabsState()
    }

    private fun updateHistoryCount(count: Int) {
        historyCount = count
        createTabsState()
    }

    private fun createTabsState() {
        // True once at least one count has arrived: active -1 and history 3 gives true. The same
        // expression is passed as the tab state's first argument.
        val areCountsLoaded = !(activeCount < 0 && historyCount < 0)
        tabsState.value = MyOrdersTabsState(
            !(activeCount < 0 && historyCount < 0),
            activeCount,
            historyCount
        )

        // Both counts must be exactly 0 for the empty state; active -1 with history 0 goes to the
        // idle branch instead.
        if (activeCount == 0 && historyCount == 0) {
            requestState.toEmpty(
                RequestState.Empty(
                    app.getString(ru.melvilor.dmbonus.ui.R.string.my_order_empty_text),
                    ru.melvilor.dmbonus.ui.R.drawable.ic_empty_my_orders,
                    buttonText = app.getString(ru.melvilor.dmbonus.ui.R.string.basket_goto_catalog),
                    buttonClickListener = {
                        nav.prepareCatalogNavigation()
                        // Opens the catalog after a short delay on the main thread
                        x_2.C(100L, TimeUnit.MILLISECONDS)
                            .u(b_2.b())
                            .m { nav.openCatalog() }
                            .y()
                    }
                )
            )
        } else if (areCountsLoaded) {
            requestState.toIdle()
        }
    }

    private fun updateRequestState() {
        // A failure in only one delegate leaves requestState unchanged.
        if (activePageDelegate.requestState.value is RequestState.Error &&
            historyPageDelegate.requestState.value is RequestState.Error) {
            // Retry reloads both delegates and returns to loading; later count updates then move
            // the screen to idle or empty.
            requestState.toError(app, {
                activePageDelegate.reloadOrders()
                historyPageDelegate.reloadOrders()
                requestState.toLoading()
            })
        }
    }

}
