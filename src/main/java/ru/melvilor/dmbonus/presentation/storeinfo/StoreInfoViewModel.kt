/*
 * Shows the details of one store, either a shop or a point of service, and lets the user add it to
 * or remove it from favorites. setArguments loads the store data and a favorite binding from a
 * Bundle. After that, every change goes through updateStoreData, which saves the data and rebuilds
 * the screen and toolbar states published via LiveData; the changes are a favorite toggle through
 * the delegate, a location update, or the favorite refresh in onStart. After a successful toggle,
 * the binding's start point decides the next step: either navigate back and send a filter result
 * through the exchanger, or show a message and open a favorites list. onStart and
 * onLocationChanged do nothing until setArguments has supplied store data.
 */
package ru.melvilor.dmbonus.presentation.storeinfo

import ru.melvilor.dmbonus.model.StartPoint
import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import java.util.Locale
import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.analytics.Analytics

class StoreInfoViewModel(
    private val app: Application,
    private val favoriteShopDelegate: FavoriteShopDelegate,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val dmPreferences: AppPreferences,
    private val storeInfoStateMapper: StoreInfoStateMapper,
) : UserLocationViewModel(app, nav) {

    /**
     * Set to true when a favorite request starts and cleared by both the success and error
     * callbacks; createStoreInfo reads it to tint the button icon.
     */
    private var favProgrees = false
    private val _storeInfoState = MutableLiveData<StoreInfo.State>()
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    /**
     * Comes from the arguments; its showButton, startPoint, resultKey and updateKey control button
     * visibility, what happens after success, and what is sent on back.
     */
    private var favoriteBinding: FavoriteBinding? = null
    /**
     * Set to true whenever a request starts; its value is what handleBackPressed sends under
     * updateKey.
     */
    private var isFavShopActionUsed = false
    /**
     * Becomes true after the first successful change and is never reset, so favoriteErrorAction
     * can keep reporting that earlier change.
     */
    private var isFavChangeApplied = false
    /**
     * Only chooses the bottom button's label; it is set in setArguments and onStart, while the
     * toolbar follows store.favorite instead.
     */
    private var buttonFavoriteState = false
    /**
     * Current store data; it is replaced only in setArguments and updateStoreData.
     */
    private var storeData: StoreInfoData? = null

    /**
     * Called by the delegate with the new favorite status; when there is no binding or showButton
     * is false, only the flags are updated.
     */
    private fun favoriteSuccessAction(newStatus: Boolean) {
        favProgrees = false
        isFavChangeApplied = true
        favoriteBinding?.let { favBinding ->
            if (favBinding.showButton) {
                // Filter and product start points go back and send a result; CABINET shows a
                // message and opens a favorites list; other start points do nothing more.
                when (favBinding.startPoint) {
                    StartPoint.FILTER_CATALOG_GOODS_LIST,
                    StartPoint.FILTER_SEARCH_GOODS_LIST,
                    StartPoint.PRODUCT -> returnResult(favBinding.startPoint, newStatus)
                    StartPoint.CABINET -> {
                                // Treated as a shop when storeData is null.
                                val isPos = storeData?.let { it.store is Store.Pos } ?: false
                        nav.showMessage(
                            if (newStatus) {
                                if (isPos) app.getString(R.string.pos_added_to_favorite) else app.getString(
                                    R.string.shop_added_to_favorite
                                )
                            } else {
                                if (isPos) app.getString(R.string.pos_deleted_from_favorite) else app.getString(
                                    R.string.shop_deleted_from_favorite
                                )
                            }, true
                        )
                                // For example, removing a point of service shows
                                // pos_deleted_from_favorite and then opens the favorite
                                // point-of-service list.
                                if (isPos)
                                    nav.gotoFavoritePosList()
                                else
                                    nav.gotoFavoriteShopList()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun favoriteErrorAction() {
        // A failed request alone is not reported as a change through updateKey; an earlier applied change still is.
        isFavShopActionUsed = isFavChangeApplied
        favProgrees = false
    }

    // Returns true when no confirmation is needed; otherwise asks the user before removing from favorites.
    private fun confirmDelete(storeData: StoreInfoData): Boolean {
        // A missing binding gives null here, so no confirmation is asked and the caller starts the
        // request directly.
        val startP = favoriteBinding?.startPoint
        return if (
            (startP == StartPoint.FILTER_CATALOG_GOODS_LIST
                || startP == StartPoint.FILTER_SEARCH_GOODS_LIST
                || startP == StartPoint.PRODUCT)
            && storeData.store.favorite
        ) {
            val isPos = storeData.store is Store.Pos
                    // The removal runs from negativeListener, whose button carries the "yes" text;
                    // no listener is given here for the positive "no" button.
                    nav.showDialog(
                            app.getString(if (!isPos) R.string.filter_delete_confirmation_shop else R.string.filter_delete_confirmation_pos),
                        negativeAnswer = app.getString(R.string.filter_delete_confirmation_yes),
                        positiveAnswer = app.getString(R.string.filter_delete_confirmation_no),
                        negativeListener = {
                            isFavShopActionUsed = true
                            favProgrees = true
                            favoriteShopDelegate.favAction(
                                storeData,
                                ::updateStoreData,
                                ::favoriteSuccessAction,
                                ::favoriteErrorAction
                            )
                        })
            // False tells the caller not to start the request, because the dialog's listener
            // starts it.
            false
        } else true
    }

    /**
     * Rebuilds both states from the given data; it runs on the first load and after every
     * updateStoreData.
     */
    private fun createStoreInfo(storeData: StoreInfoData) {
        // Shared by the bottom button and the toolbar, so both go through the same confirmation
        // step.
        val favAction = {
            if (confirmDelete(storeData)) {
                isFavShopActionUsed = true
                favProgrees = true
                favoriteShopDelegate.favAction(
                    storeData, ::updateStoreData, ::favoriteSuccessAction, ::favoriteErrorAction
                )
            }
        }
        with(storeData) {
            _storeInfoState.value = storeInfoStateMapper.map(
                store,
                null,
                stockVolume = stockVolume,
                pickupTime = pickupTime,
                pickupPrice = pickupPrice,
                bottomButtonState = if (favoriteBinding?.showButton == false) null else
                    BigButtItem.State(
                        code = "add_to_favorites",
                        backgroundColor = BigButtItem.BLUE_COLOR,
                        padding = DesignTokens.buttonPadding,
                        textColor = BigButtItem.WHITE_COLOR,
                        text = if (buttonFavoriteState)
                            app.getString(R.string.delete_shop_to_favorite)
                        else
                            app.getString(R.string.add_shop_to_favorite),
                        textSizeSp = BigButtItem.TEXT_SIZE_20,
                        progressColor = ZooR.color.colorWhite,
                        iconTint = if (favProgrees) ZooR.color.colorWhite else null,
                        clickAction = { favAction() }
                    ),
                openMap = ::gotoMap,
                openNavigator = ::gotoNavigator,
                openStopCorona = nav::gotoStopCoronaPage,
                showLastAvailable = nav::showLastAvailable,
                isRoute = dmPreferences.isRouteEnabled() && store !is Store.Pos
            )
            // The toolbar's back action pops the screen first and then reports the outcome through
            // handleBackPressed.
            _toolbarState.value = DmToolbar.asStoreInfo(
                store.favorite, handleBackPressed = {
                    nav.pop()
                    handleBackPressed()
                }, favAction = { favAction() }, shareAddress = {
                    store.address?.let {
                        // Uses humanReadable(false) when the address text is null; a store with no
                        // address shares nothing.
                        shareAddress(it.address ?: it.humanReadable(false))
                    }
                }
            )
        }
    }

    /**
     * Logs the analytics event, then opens the mini map; a missing id becomes "", and a missing
     * subtype falls back to the default icon and color.
     */
    private fun gotoMap(shop: Store) {
        analytics.trackEvent(
            Analytics.AnalyticsAction.SHOP_POS_ADDRESS_MAP,
            Analytics.AnalyticsScreen.MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES
        )

        nav.gotoMiniMap(
            PlaceMarkData(
                shop.id ?: "",
                shop.latitude,
                shop.longitude,
                shop.subtype?.mapIcon ?: ZooR.drawable.ic_store_dm_white,
                shop.subtype?.clusterColor ?: ZooR.color.colorCeruleanBlue,
                shop.favorite
            )
        )
    }

    private fun gotoNavigator(shop: Store) {
        // Locale.ENGLISH keeps a dot as the decimal separator; for example, 55.75 and 37.61 give
        // "geo:55.750000,37.610000", since %f prints six decimals.
        val loc = String.format(Locale.ENGLISH, "geo:%f,%f", shop.latitude, shop.longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(loc))
        // Needed because the activity is started from the Application context rather than from an
        // activity.
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no installed app handles the geo URI, a message is shown instead of starting
        // anything.
        if (mapIntent.resolveActivity(app.packageManager) == null) {
            nav.showMessage(app.getString(R.string.need_install_map_application))
        } else {
            try {
                app.startActivity(mapIntent)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * The add result wraps a Store built only from the current store's id; the remove result
     * carries no store.
     */
    private fun returnPosResult(resultKey: String, newStatus: Boolean) {
        if (newStatus) {
            exchanger.send(
                resultKey, GoodsFilterResult.AddResult.Pos(
                    Store(storeData?.store?.id)
                )
            )
        } else {
            exchanger.send(resultKey, GoodsFilterResult.RemoveResult.Pos)
        }
    }

    private fun returnShopResult(resultKey: String, newStatus: Boolean) {
        if (newStatus) {
            exchanger.send(
                resultKey, GoodsFilterResult.AddResult.Shop(
                    Store(storeData?.store?.id)
                )
            )
        } else {
            exchanger.send(resultKey, GoodsFilterResult.RemoveResult.Shop)
        }
    }

    /**
     * Navigates back first and then sends the result only if a resultKey exists; any store that is
     * not Store.Shop, including null data, is sent as a point of service.
     */
    private fun returnResult(startPoint: StartPoint?, newStatus: Boolean) {
        when (startPoint) {
            StartPoint.FILTER_CATALOG_GOODS_LIST -> nav.backToCatalogGoodsList()
            StartPoint.FILTER_SEARCH_GOODS_LIST -> nav.backToSearchGoodsList()
            StartPoint.PRODUCT -> nav.backToProduct()
            else -> {}
        }
        favoriteBinding?.resultKey?.let { resultKey ->
            if (storeData?.store is Store.Shop) {
                returnShopResult(resultKey, newStatus)
            } else {
                returnPosResult(resultKey, newStatus)
            }
        }
    }

    private fun shareAddress(address: String) =
        nav.shareText(text = address)

    /**
     * The single path for new data; it is passed to the delegate and also used by
     * onLocationChanged and onStart.
     */
    private fun updateStoreData(storeInfoData: StoreInfoData) {
        storeData = storeInfoData
        createStoreInfo(storeInfoData)
    }

    /**
     * Returns the mutable LiveData itself rather than a read-only view.
     */
    fun getStoreInfoState(): MutableLiveData<StoreInfo.State> = _storeInfoState

    fun getToolbarState(): MutableLiveData<DmToolbar.ToolbarState> = _toolbarState

    /**
     * updateKey takes precedence and sends whether a favorite action was used; a resultKey is used
     * only when updateKey is null, and with no binding nothing is sent.
     */
    fun handleBackPressed() {
        favoriteBinding?.let {
            if (it.updateKey != null)
                exchanger.send(it.updateKey, isFavShopActionUsed)
            else it.resultKey?.let {
                if (storeData?.store is Store.Shop) {
                    exchanger.send(it, GoodsFilterResult.AddCanceled.Shop)
                } else {
                    exchanger.send(it, GoodsFilterResult.AddCanceled.Pos)
                }
            }
        }
    }

    /**
     * Releases the delegate's work when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteShopDelegate.dispose()
    }

    /**
     * Recomputes the distance from the user to the store; missing store coordinates count as 0.0,
     * and nothing happens before data is set.
     */
    override fun onLocationChanged(location: Location) {
        storeData?.let {
            val shopLocation = Location("")
            shopLocation.latitude = it.store.latitude ?: 0.0
            shopLocation.longitude = it.store.longitude ?: 0.0
            updateStoreData(
                storeInfoData = it.copy(
                    store = it.store.refill(
                        distance = location.distanceTo(
                            shopLocation
                        )
                    )
                )
            )
        }
    }

    /**
     * Asks the delegate for the current favorite state, so a change made on another screen appears
     * when this one starts again.
     */
    fun onStart() {
        storeData?.let {
            favoriteShopDelegate.updateFavoriteState(it) { shopId, isFavorite ->
                buttonFavoriteState = isFavorite
                // Reads storeData again inside the callback so the update applies to the latest
                // data rather than the data captured when the request began.
                storeData?.let {
                    val newModel = it.copy(
                        store = favoriteShopDelegate.favoriteStore(it.store, shopId, isFavorite),
                    )
                    updateStoreData(newModel)
                }
            }
        }
    }

    /**
     * A missing Bundle or key leaves the field null; without store data no state is published.
     */
    fun setArguments(args: Bundle?) {
        storeData = args?.getParcelable("SHOP_DATA_KEY")
        favoriteBinding = args?.getParcelable("START_POINT_FAV_SHOP_KEY")
        storeData?.let {
            // The initial button label comes from the store's own favorite flag.
            buttonFavoriteState = it.store.favorite
            createStoreInfo(it)
        }
    }
}
