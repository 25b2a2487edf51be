/*
 * Holds the state for a paged list of favorite points: request state, infinite-list data, toolbar
 * and button live data. Creating it loads page 0 right away and sets up the toolbar and the add
 * button. Every load goes through loadPage. It records the page in the shared page field, then
 * subscribes a FavoritePosesLoader. The consumers in this package read that field and the live
 * data back from this view model. So the error retry and start() both reload the page that was
 * requested last.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FavoritePosesViewModel(
        val cabinetShopsRepository: CabinetShopsRepository,
        val nav: AppNavigator,
        val navProduct: ProductNavigator,
        val navShops: ShopsNavigator,
        val mapAnalytics: MapReporter,
        val storeConverter: StoreMapper,
        val generalExceptionHandlerDelegate: ErrorReporter,
        val resManager: ResourceProvider,
        val buildConfigProvider: BuildConfigProvider,
        savedStateHandle: SavedStateHandle
):DelegatingViewModel(savedStateHandle),RecyclerAdapter.OperationsCallBack {
    val requestState = RequestStateLiveData(null)
    val infinityData = RecyclerInfinityLiveData(InfinityState())
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val buttonState = MutableLiveData<ButtonItem.State>()

    /**
     * Holds the last requested offset. loadPage writes it before subscribing, so ErrorConsumer's
     * retry and start() repeat that same page.
     */
    var page: Int = INITIAL_PAGE

    init {
        loadPage(INITIAL_PAGE)

        toolbarState.value = DmToolbar.asBackAndTitle(::back, resManager.getString(R.string.favorite_pos))

        buttonState.value = ButtonItem.State(
                id = "add_favorite_point_btn_id",
                text = resManager.getString(R.string.add_favorite_pos),
                width = ViewDimension.MatchParent,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                onClick = { back() },
                dmPadding = DpRectPresets.presetRect046
        )
    }

    fun back() {
        nav.pop()
    }

    fun loadPage(offset: Int) {
        page = offset
        safeSubscribe(
            null,
            FavoritePosesLoader(this, page)
        )
    }

    /**
     * The recycler adapter calls this when it needs more rows. The offset is used as the page
     * number and becomes the new page.
     */
    override fun loadRange(offset: Int) {
        loadPage(offset)
    }

    /**
     * Restarts by reloading the stored page, not INITIAL_PAGE.
     */
    override fun start() {
        loadPage(page)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
