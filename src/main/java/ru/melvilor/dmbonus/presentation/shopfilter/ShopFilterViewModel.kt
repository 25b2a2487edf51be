/*
 * Backs a screen where the user picks stores to narrow a goods listing to items available in them.
 * `start` must run first: it sets `forId` and `goodsFilter`, and either takes goods lists from the
 * exchanger or loads them. The store list comes from the first goods list seen. Toggling a store
 * changes `goodsFilter.storesSelected` in place, rebuilds the list and reloads goods to refresh
 * the count. `show` and `clear` post the filter back through the exchanger under `forId` and pop
 * the screen, while a store-info panel held in `_shopInfoState` can open over the list.
 */
package ru.melvilor.dmbonus.presentation.shopfilter

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import errors.ErrorMessageHelper
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.utils.FormatUtils
import geo.LocationRepository
import goods.GoodsListRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.StoreTotal
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButton
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R
import shops.UserShopsInteractor
import ru.melvilor.dmbonus.analytics.Analytics
import java.util.Locale

class ShopFilterViewModel(
    private val app: Application,
    private val exchanger: Exchanger,
    private val goodsListRepository: GoodsListRepository,
    private val locationRepository: LocationRepository,
    private val userShopsInteractor: UserShopsInteractor,
    private val favoriteShopDelegate: FavoriteShopDelegate,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val dmPreferences: AppPreferences,
    private val storeConverter: StoreConverter,
    private val storeInfoStateMapper: StoreInfoStateMapper,
) : BaseStoreListViewModel<StoreTotal>(app, exchanger, nav) {

    override fun useBaseFilters() = true

    /**
     * Latest goods result for the current filter; its item count drives the bottom button text and
     * whether `show` can hand results back.
     */
    private var goodsList: GoodsList? = null
    /**
     * Set only once, from the first list handled, so `loadData` keeps building the store list from
     * the same source even after later reloads return narrower results.
     */
    private var goodsListInitial: GoodsList? = null
    private val _filterButtonState = MutableLiveData<FilterButtons.State>()
    val filterButtonState: LiveData<FilterButtons.State> get() = _filterButtonState
    private val _shopInfoState = MutableLiveData<StoreInfo.State>()
    val storeInfoState: MutableLiveData<StoreInfo.State> get() = _shopInfoState
    /**
     * Set when a favorite is toggled inside the shop info panel; `closeShopInfo` then refreshes
     * favorites once and resets it.
     */
    private var isFavoriteShopsUsed = false
    /**
     * Both lateinit fields are assigned in `start`; any call that reads them before `start` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var goodsFilter: GoodsFilter
    private lateinit var forId: String

    /**
     * Drops every shop from the filter and returns it with a null goods list, so the caller gets
     * the filter without a preloaded result.
     */
    private fun clear() {
        sendClickResetButtonFromAvailabilityInShopsScreenAnalyticsEvent()
        goodsFilter.clearShops()
        exchanger.setResult(
            forId,
            GoodsFilterResult.Filter(goodsFilter, null)
        )
        nav.pop()
    }

    /**
     * The click lambda first toggles the store, then calls this method again for the same id, so
     * `isSelected` is read from the updated selection. Only the button inside the existing info
     * state is replaced.
     */
    private fun createAddShopInFilterState(shopId: FilterKeyId): AddShopToFilterButton.State {
        val isSelected = goodsFilter.storesSelected.contains(shopId)
        val o1 = { idStore: FilterKeyId ->
            filterClicked(idStore)
            //обновим выбранность кнопки шага без перезагрузки всей инфы
            _shopInfoState.value = _shopInfoState.value?.copy(addShopToFilterButtonState = createAddShopInFilterState(idStore))
            Unit
        }
        return AddShopToFilterButton.State(
            shopId = shopId,
            isVisible = true,
            isSelected = isSelected,
            onClickListener = o1
        )
    }

    private fun createFilterButtonsState(requestState: RequestState) {
        val storesItems = goodsFilter.shopsSize
        // Falls back to 0 when no list or meta has arrived yet, giving the plural form for zero
        // goods.
        val goodsSize = goodsList?.meta?.length ?: 0
        val topText = app.resources.getQuantityString(R.plurals.goods_nominative, goodsSize, FormatUtils.format(goodsSize))

        // Clear is offered only while the filter holds shops; the selected count and its plural
        // text both come from `shopsSize`.
        _filterButtonState.value = FilterButtons.State(
            requestState = requestState,
            isClearVisible = goodsFilter.hasShopsFilter(),
            selectedNumber = goodsFilter.shopsSize,
            selectedText = app.resources.getQuantityString(ru.melvilor.dmbonus.ui.R.plurals.stores, storesItems, storesItems.toString()),
            topText = topText,
            onClear = { clear() },
            onSelected = { show() }
        )
    }

    private fun createShopInfo(storeData: StoreInfoData, filterKeyId: FilterKeyId) {
        val store = storeData.store
        // The details action appears only when the map is available and the store is not a
        // `Store.Pos`.
        _shopInfoState.value = storeInfoStateMapper.map(
            store = store,
            addShopToFilterButtonState = createAddShopInFilterState(filterKeyId),
            showDetailsActionVisible = dmPreferences.isMapAvailable() && storeData.store !is Store.Pos,
            goToNavigatorListener = ::gotoNavigator,
            goToMapListener = ::gotoMap,
            detailedGoToListener = { nav.openCovidSite() },
            setReminderLastSelectedListener = { nav.openLastAvailable() }
        )
    }

    /**
     * Toggles membership by equality. With a selection of [A], clicking A leaves [], and clicking
     * B after that gives [B]. The list is rebuilt because item selection is baked in when item
     * states are generated, and goods are reloaded so the count matches the new filter.
     */
    internal fun filterClicked(filterKeyId: FilterKeyId) {
        val filterFounded = goodsFilter.storesSelected.firstOrNull { it == filterKeyId }
        if (filterFounded == null) {
            goodsFilter.storesSelected.add(filterKeyId)
        } else {
            goodsFilter.storesSelected.remove(filterFounded)
        }
        createListState()
        loadGoods()
    }

    /**
     * Picks the analytics listing name in order: the actions label if the category alias contains
     * the promo marker, else the search text, else the list title, else an empty string.
     */
    private fun getListingName(): String {
        val categoryAlias = goodsFilter.categoryAlias
        val isPromoCategory = categoryAlias?.contains(PROMO_CATEGORY_MARKER) == true

        return when {
            isPromoCategory -> app.getString(R.string.actions)
            goodsFilter.search != null -> goodsFilter.search
            else -> goodsList?.meta?.title
        } ?: ""
    }

    internal fun gotoMap(store: Store) {
        analytics.track(Analytics.AnalyticsAction.SHOP_POS_ADDRESS_MAP, Analytics.AnalyticsScreen.MINI_MAP_SHOP_INFO_FROM_SHOP_AVAILABILITY_FILTER)
        // Missing ids become empty, and missing subtype icon or color fall back to the default
        // store drawable and blue color.
        nav.openMap(
            PlaceMarkData(
                storeId = store.id.orEmpty(),
                latitude = store.latitude,
                longitude = store.longitude,
                markRes = store.subtype?.mapIcon ?: R.drawable.ic_store_dm_white,
                mapTab = store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
                isFavoriteStore = store.favorite
            )
        )
    }

    internal fun gotoNavigator(store: Store) {
        // `Locale.ENGLISH` keeps a dot as the decimal separator, so a store at 55.75, 37.62 gives
        // "geo:55.750000,37.620000" rather than comma decimals that would break the pair.
        val uri = String.format(Locale.ENGLISH, "geo:%f,%f", store.latitude, store.longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Needed because the activity is started from the Application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app handles geo URIs, the user is told to install a map application
        // instead.
        if (intent.resolveActivity(app.packageManager) != null) {
            try {
                app.startActivity(intent)
            } catch (e: Exception) {
            }
        } else {
            nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.need_install_map_application))
        }
    }

    /**
     * The panel is shown right away from the given store. The delegate callback later rebuilds it
     * from that same original store with the new favorite flag applied, and marks favorites as
     * changed.
     */
    private fun gotoShopInfo(store: Store, filterKeyId: FilterKeyId) {
        val storeInfoData = StoreInfoData(store = store)
        createShopInfo(storeInfoData, filterKeyId)
        favoriteShopDelegate.updateFavoriteState(
            storeData = storeInfoData
        ) { storeId, isFavorite ->
            isFavoriteShopsUsed = true
            val newStore = favoriteShopDelegate.favoriteStore(storeInfoData.store, storeId, isFavorite)
            createShopInfo(storeInfoData.copy(store = newStore), filterKeyId)
        }
    }

    private fun handleGoodsList(goodsList: GoodsList) {
        this.goodsList = goodsList
        if (goodsListInitial == null) {
            goodsListInitial = goodsList
        }
        createFilterButtonsState(RequestState.Idle)
    }

    /**
     * Requests goods for the current city and filter; a null search is sent as an empty query.
     */
    private fun loadGoods() {
        safeSubscribe(::loadDisposable) {
            goodsListRepository.loadGoodsList(
                cityISO = locationRepository.getLocation().iso,
                limit = 20,
                filterStoresInStockLeastOnCount = 0L,
                goodsFilter = goodsFilter,
                searchQuery = goodsFilter.search ?: ""
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Shows progress when the request is subscribed. On failure the buttons switch
                    // to the error state and a no-connection message is shown.
                    createFilterButtonsState(RequestState.Progress())
                }.subscribe(
                    {
                        handleGoodsList(it)
                    },
                    {
                        createFilterButtonsState(RequestState.Error())
                        nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.cause_no_inet_message))
                    }
                )
        }
    }

    /**
     * Selection is read from `goodsFilter` at build time, and both the tap and the filter toggle
     * are routed back into this view model.
     */
    override fun generateItemState(item: StoreContainer<StoreTotal>): RecyclerItem {
        val store = item.store
        return StoreFilterItem.State(
            id = store.id.orEmpty(),
            shopId = item.data.filterKeyId,
            store = store,
            isSelected = goodsFilter.storesSelected.contains(item.data.filterKeyId),
            onClick = {
                sendViewMapItemAnalyticsEvent(Analytics.MapItemOpenFrom.LIST)
                gotoShopInfo(it, item.data.filterKeyId)
            },
            filterClick = {
                filterClicked(it)
            }
        )
    }

    override fun generateMapItemState(item: StoreContainer<StoreTotal>) =
        DmMap.PlaceMark(
            id = item.store.id.orEmpty(),
            latitude = item.store.latitude,
            longitude = item.store.longitude,
            type = Pin.Shop(
                mapColor = item.store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
                icon = item.store.subtype?.mapIcon,
                isFavoriteStore = item.store.favorite
            ),
            onPlaceMarkClick = {
                sendViewMapItemAnalyticsEvent(
                    mapItemOpenFrom = Analytics.MapItemOpenFrom.MAP_PIN
                )
                gotoShopInfo(item.store, item.data.filterKeyId)
            }
        )

    /**
     * Disables extra filter chips for this screen.
     */
    override fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>? = null
    override fun loadData(): Single<List<StoreContainer<StoreTotal>>> = Single.fromCallable {
        // Store entries with a null value are skipped; each remaining one is converted to a
        // `Store` and paired with its totals entry.
        goodsListInitial?.meta?.filter?.main?.stores?.mapNotNull { total ->
            total.value?.let { StoreContainer(storeConverter.fromStoreDataToShop(it), total) }
        }
    }

    /**
     * Every store passes, since the set is already limited to stores listed in the goods filter
     * metadata.
     */
    override fun filter(storeContainer: StoreContainer<StoreTotal>) = true

    /**
     * Sort keys are applied in order: selected stores first, then favorites (false sorts before
     * true, so `!favorite` puts favorites first), then nearest distance when location can be used,
     * otherwise title. For example, an unselected favorite comes after every selected store but
     * before unselected non-favorites.
     */
    override fun sortItems(items: List<StoreContainer<StoreTotal>>): List<StoreContainer<StoreTotal>> =
        if (isHasLocationPermission() && isLocationEnabled()) {
            items.sortedWith(
                compareBy(
                    { if (goodsFilter.storesSelected.contains(it.data.filterKeyId)) 0 else 1 },
                    { !it.store.favorite },
                    { it.store.distance }
                )
            )
        } else {
            items.sortedWith(
                compareBy(
                    { if (goodsFilter.storesSelected.contains(it.data.filterKeyId)) 0 else 1 },
                    { !it.store.favorite },
                    { it.store.title }
                )
            )
        }

    override fun loadFavoritesIds(): Single<Map<String, String>> = userShopsInteractor.favoritesIds()

    private fun sendViewMapItemAnalyticsEvent(mapItemOpenFrom: Analytics.MapItemOpenFrom) {
        analytics.trackMapItem(Analytics.AnalyticsPlace.SHOP, mapItemOpenFrom)
    }

    private fun sendClickShowGoodsButtonFromAvailabilityInShopsScreenAnalyticsEvent() {
        // Only selected keys whose `valueKey` is "stores" are counted in the analytics event.
        val selectedShopsCount = goodsFilter.storesSelected.count { it.valueKey == "stores" }
        analytics.trackShowGoods(selectedShopsCount)
    }

    private fun sendClickResetButtonFromAvailabilityInShopsScreenAnalyticsEvent() {
        // Sends the reset event only once a goods list with meta exists.
        goodsList?.meta?.let {
            analytics.trackResetShops(getListingName())
        }
    }

    private fun shareAddress(address: String) = nav.shareText(text = address)

    /**
     * Results are handed back only when the current list has items. Otherwise the screen stays
     * open and shows the no-goods error.
     */
    private fun show() {
        val hasGoods = goodsList?.items?.isNotEmpty() == true

        if (hasGoods) {
            sendClickShowGoodsButtonFromAvailabilityInShopsScreenAnalyticsEvent()
            exchanger.setResult(
                forId,
                GoodsFilterResult.Filter(goodsFilter, goodsList)
            )
            nav.pop()
        } else {
            ErrorMessageHelper.showError(
                context = app,
                baseMessageTextResId = ru.melvilor.dmbonus.ui.R.string.goods_filter_no_goods,
                baseMessageService = "app.getString(R.string.goods_filter_no_goods)",
                navigator = nav,
                isAutoCallGetAppError = true
            )
        }
    }

    /**
     * While the info panel is open, base location handling is skipped and only the panel's
     * distance is recomputed from `_userLocation` to the shown store. The distance becomes null if
     * the user location is unknown.
     */
    override fun onLocationChanged(location: Location) {
        val shopInfoState = _shopInfoState.value
        if (shopInfoState == null) {
            super.onLocationChanged(location)
        } else {
            val storeLocation = Location("").apply {
                latitude = shopInfoState.latitude
                longitude = shopInfoState.longitude
            }
            val distance = _userLocation.value?.distanceTo(storeLocation)
            _shopInfoState.value = shopInfoState.copy(distance = distance?.let { StoreViewUtils.getTextDistance(it) })
        }
    }

    override fun onCleared() {
        super.onCleared()
        favoriteShopDelegate.dispose()
    }

    /**
     * Returns whether a panel was open and has now been closed, and refreshes the favorites at
     * most once per panel if any were toggled.
     */
    fun closeShopInfo(): Boolean {
        return if (_shopInfoState.value == null) {
            false
        } else {
            _shopInfoState.value = null
            if (isFavoriteShopsUsed) {
                updateFavoritesShops()
                isFavoriteShopsUsed = false
            }
            true
        }
    }

    /**
     * Left empty, so the base close hook does nothing on this screen.
     */
    override fun close() {}

    /**
     * Reads the result key and both goods lists from the exchanger. A filter in the saved state
     * takes priority over the arguments, and when neither holds one the `!!` throws. If no list
     * was passed, goods are loaded; otherwise the passed list is used, and it becomes the initial
     * list only if no initial list was passed.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""
        goodsList = exchanger.takeResult("GOODS_LIST_STATE_KEY") as GoodsList?
        goodsListInitial = exchanger.takeResult("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?
        goodsFilter = savedInstanceState?.getParcelable("GOODS_FILTER_STATE_KEY") ?: arguments.getParcelable("GOODS_FILTER_STATE_KEY")!!
        if (goodsList == null) {
            loadGoods()
        } else {
            handleGoodsList(goodsList!!)
        }
        setTitle(app.getString(ru.melvilor.dmbonus.ui.R.string.availability_in_store))
    }

    companion object {
        /**
         * Matched as a substring of the category alias in `getListingName`.
         */
        const val PROMO_CATEGORY_MARKER = "sortforsale"
    }
}
