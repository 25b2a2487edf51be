/*
 * Loads a paginated list of acts for one order and turns it into screen state. start reads the
 * order id and requests page 0, and the recycler adapter asks for later pages through loadRange,
 * which goes down the same loadActs path. Each successful page is appended to actItems, and the
 * whole list is mapped into item states and pushed to infinityLiveData. Meanwhile requestState
 * moves between Progress, Empty, Idle and Error. A generation counter, bumped on every page-0
 * load, makes replies from an older load cycle get dropped.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.acts.api.ActNavigation
import ru.melvilor.dmbonus.acts.presentation.mapper.ActMapperDependencies
import ru.melvilor.dmbonus.acts.ui.item.ActItem
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.acts.ActsInteractor
import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ActsListViewModel(
    private val navigator: AppNavigator,
    private val catalogNavigator: CatalogNavigator,
    private val actsNavigator: ActNavigation,
    private val exceptionHandler: ErrorReporter,
    private val resManager: ResourceProvider,
    private val actsInteractor: ActsInteractor,
    private val actsMapper: ActMapperDependencies,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle = savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Stays null until start runs, and is then passed to the interactor as the orderCode filter.
     */
    private var orderId: String? = null
    private var hasNextPage: Boolean = false
    /**
     * Each launched request captures this value and discards its result if a newer page-0 load has
     * started since, so a late reply cannot append stale acts to a fresh list.
     */
    private var loadGeneration: Int = 0

    val toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString(R.string.profile_acts_by),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = navigator::pop,
            type = DmToolbar.Type.CART_CENTER
        )
    ).asStateFlow()

    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())

    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = mutableRequestState.asStateFlow()

    private val actItems = mutableListOf<Act>()

    /**
     * The page index is forwarded unchanged, so page 2 becomes offset 100 in loadActs.
     */
    override fun loadRange(page: Int) = loadActs(page)

    override fun start(arguments: Bundle, bundle: Bundle?) {
        // start must run before the adapter calls loadRange, otherwise requests go out with a null
        // order filter.
        orderId = arguments.getString("ARG_ORDER_ID")
        loadActs(page = 0)
    }

    private fun loadActs(page: Int) {
        // A page-0 load is a full reload, so the accumulated acts are discarded and older
        // in-flight replies are invalidated.
        if (page == 0) {
            actItems.clear()
            loadGeneration++
        }
        val generation = loadGeneration

        // Progress is set for every page, not only the first one.
        mutableRequestState.value = RequestState.Progress()
        infinityLiveData.toPageLoading(page)

        viewModelScope.launch {
            kotlin.runCatching {
                // The page index is turned into an item offset with a fixed size of 50, so page 3
                // asks for items starting at 150.
                actsInteractor.loadActs(page = page * 50, pageSize = 50, orderCode = orderId)
            }.onSuccess { actsPage ->
                if (generation != loadGeneration) return@onSuccess
                // Pages are appended in arrival order with no duplicate check.
                actItems += actsPage.acts

                val meta = actsPage.meta
                // meta.page is the offset of this page, so with meta.total = 30 on page 0 the 30
                // acts received leave hasNextPage false.
                hasNextPage = meta.total > meta.page + actsPage.acts.size

                // Empty is shown only when nothing at all has accumulated, so an empty later page
                // with earlier items still goes to the else branch.
                if (actItems.isEmpty()) {
                    mutableRequestState.value = RequestState.Empty(
                        emptyText = resManager.getString(R.string.acts_is_empty_text),
                        image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_receipts,
                        background = R.color.base_light4,
                        customButton = ButtonItem.State(
                            id = "acts_empty_state_btn_id",
                            size = ButtonItem.Size.Medium(),
                            kind = ButtonItem.Kind.MAIN,
                            text = resManager.getString(R.string.basket_goto_catalog),
                            fill = ButtonItem.Fill.PRIMARY,
                            width = ViewDimension.MatchParent,
                            onClick = ::goToCatalog
                        )
                    )
                } else {
                    // Every page rebuilds states for all accumulated acts. Each title shows the
                    // first six characters of the order code and the stroked part its last four. A
                    // missing note formats the date with an empty string.
                    val list = mutableListOf<ActItem.State>().apply {
                        addAll(
                            actItems.map { act ->
                                ActItem.State(
                                    id = "Act item ${act.id}",
                                    actId = act.id,
                                    orderId = act.orderCode,
                                    title = actsMapper.resManager.getFormattedString(R.string.acts_list_title, actsMapper.actTypeMapper.getActTypeText(act.type), act.orderCode.take(6)),
                                    titleCodeStroked = act.orderCode.takeLast(4),
                                    date = actsMapper.resManager.getFormattedString(R.string.order_date, act.note?.let { FormatUtils.formatDate(it, true) } ?: ""),
                                    paddings = DpRectPresets.presetRect090,
                                    onClick = ::onActClick
                                )
                            }
                        )
                    }
                    // hasNextPage decides whether the adapter may call loadRange again.
                    infinityLiveData.toIdle(list, hasNextPage)

                    mutableRequestState.value = RequestState.Idle
                }
            }.onFailure { e ->
                if (generation != loadGeneration) return@onFailure
                exceptionHandler.reportError(e, CallerFinder.currentCaller(), false, true)
                // Retry always restarts from page 0, even when a later page failed, so loaded
                // items are cleared.
                mutableRequestState.value = RequestState.Error(
                    reloadClicked = { loadActs(page = 0) }
                )
            }
        }
    }

    internal fun onActClick(actId: String, orderNumber: String) {
        // Returns silently if the act is no longer in actItems, for example after a reload cleared
        // it.
        val act = actItems.find { act -> act.id == actId } ?: return
        actsNavigator.openAct(act.id, orderNumber)
    }

    internal fun goToCatalog(state: ButtonItem.State) {
        // The current screen is popped before the catalog opens.
        navigator.pop()
        catalogNavigator.openCatalog()
    }

}
