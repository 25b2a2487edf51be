/*
 * Supplies the favorite points screen with live data for its toolbar, add button, paging progress
 * and list, and loads the favorite shops from the cabinet repository. Loading starts at offset 0
 * at construction. The screen's start and the adapter's range request can restart it, and both go
 * through loadShops. That method records the offset and subscribes on the IO scheduler, observing
 * results on the main thread with errors routed to the general exception handler.
 */
package ru.melvilor.dmbonus.legacy.presentation.favoriteposes

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.i
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.handleErrors
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class FavoritePosesViewModel(
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val storeConverter: StoreConverter,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(), RecyclerAdapter.c_2 {

    /**
     * Starts with null; the fragment hides the add button while this reports Progress or Error.
     */
    val pagingState = RequestStateLiveData(null)
    /**
     * Holds the list's InfinityState, which the fragment binds into the adapter and also checks
     * for an error state.
     */
    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    val addButtonState = MutableLiveData<ButtonItem.State>()

    /**
     * Last offset passed to loadShops; start reuses it, so a restart repeats that offset rather
     * than returning to zero.
     */
    private var offset = 0

    init {
        loadShops(0)

        val toolbarTitle = resManager.getString(R.string.favorite_pos)
        // The back action pops the navigator, so back on this screen is handled by the view
        // model's navigation.
        toolbarState.value = DmToolbar.asBackAndTitle({ nav.pop() }, toolbarTitle)

        addButtonState.value = ButtonItem.State(
            id = "add_favorite_point_btn_id",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            title = resManager.getString(R.string.add_favorite_pos),
            onClick = {
                analytics.sendEvent(
                    Analytics.AnalyticsEvent.POS_ADDRESSES,
                    Analytics.AnalyticsCategory.FAVORITE_POSES
                )
                mapAnalytics.reportMapOpened()
                nav.openPosList(true, null, StartPoint.CABINET)
            },
            padding = Dimens2.buttonPadding,
            width = ViewDimension.MatchParent
        )
    }

    /**
     * Shared loading path for init, start and loadRange. The repository call takes no offset, so
     * startOffset reaches only the stored field and the object passed alongside the request.
     */
    private fun loadShops(startOffset: Int) {
        // Set before subscribing, so a later start call repeats this offset even when this request
        // fails.
        offset = startOffset
        safeSubscribe(null) {
            // Attaches the offset-aware side effect to the loaded shops before subscribing
            i(
                cabinetShopsRepository.getFavoriteShops()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleErrors(generalExceptionHandlerDelegate),
                ScrollChangeListener(this, startOffset)
            ).subscribe(BackClickHandler(this), ApplyClickReference(this))
        }
    }

    /**
     * Interface callback for range loading; passes the offset unchanged to loadShops.
     */
    override fun loadRange(startOffset: Int) {
        loadShops(startOffset)
    }

    /**
     * Reloads from the stored offset, which stays 0 until loadRange passes another value.
     */
    override fun start() {
        loadShops(offset)
    }
}
