/*
 * Shows one store's info card and toolbar for express mode and lets the user pick that store for
 * in-store shopping. setArguments must run first: it reads the Store and FavoriteBinding from the
 * bundle and renders the first state. After that, every change (favourite state, distance, toggle
 * result) goes through updateStoreData, which stores the new Store and rebuilds both LiveData
 * values from it. Choosing the store fetches express filters off the main thread, then switches
 * the express mode. Leaving the screen reports a result through the Exchanger, keyed by the
 * FavoriteBinding.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo

import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import java.util.Locale

class ExpressStoreInfoViewModel(
    private val app: Application,
    private val favoriteShopDelegate: FavoriteShopDelegate,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val dmPreferences: AppPreferences,
    private val storeInfoStateMapper: StoreInfoStateMapper,
    private val expressInteractor: ExpressInteractor
) : UserLocationViewModel(app, nav) {

    private var buttonFavoriteState: Boolean = false
    private var favoriteBinding: FavoriteBinding? = null
    /**
     * Set once the favourite toggle reports a new state; handleBackPressed sends it to the caller.
     */
    private var isFavShopActionUsed: Boolean = false
    /**
     * Feeds the select button's loading flag on each rebuild.
     */
    private var selectProgrees: Boolean = false
    /**
     * The Store currently shown; a null value means no arguments arrived, and every path then
     * renders nothing.
     */
    private var storeData: Store? = null

    private val _storeInfoState = MutableLiveData<StoreInfo.State>()
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    val storeInfoState: MutableLiveData<StoreInfo.State>
        get() = _storeInfoState

    val toolbarState: MutableLiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    /**
     * Rebuilds both the card state and the toolbar state from the given store, so it must run on
     * the main thread because it sets LiveData values directly.
     */
    private fun createStoreInfo(store: Store) {
        val selectButtonState = ButtonItem.State(
            id = "select_button",
            isLoading = selectProgrees,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = app.getString(ru.melvilor.dmbonus.zoo.R.string.select),
            width = ViewDimension.MatchParent,
            onClick = {
                val id = store.id
                if (id != null) {
                    // A store without an id renders a select button that does nothing.
                    selectStore(id)
                }
            }
        )
        // The built store card has one button at the bottom, the favourite slot: here it selects the store.
        _storeInfoState.value = storeInfoStateMapper.map(
            store,
            null,
            favoriteButton = selectButtonState,
            navigationAction = ::gotoNavigator,
            showOnMapAction = ::gotoMap,
            lastAction = nav::openLastAvailable
        )
        _toolbarState.value = DmToolbar.asStoreInfo(
            store.favorite,
            {
                // The result goes out after this screen is popped, through the same path as a
                // hardware back press.
                nav.pop()
                handleBackPressed()
            },
            { _ ->
                val current = storeData
                // Reads the latest store at click time, not the one captured when the toolbar was
                // built. The last callback rebuilds the toolbar from this snapshot, which resets
                // the toolbar's favourite icon.
                if (current != null) {
                    favoriteShopDelegate.toggleFavorite(StoreInfoData(current), { updateStoreData(it.store) }, {
                        isFavShopActionUsed = true
                        buttonFavoriteState = it
                    }, { updateStoreData(current) })
                }
            },
            { _ ->
                val address = store.address?.address ?: store.address?.humanReadable(false)
                // Prefers the raw address string; a store with neither form shares nothing.
                if (address != null) {
                    shareAddress(address)
                }
            }
        )
    }

    private fun gotoMap(shop: Store) {
        analytics.trackShowMap(Analytics.MapType.SHOP_POS_ADDRESS_MAP, Analytics.MapSource.MINI_MAP_SHOP_INFO_FROM_SHOP_ADDRESSES)
        // A missing id becomes an empty string. A store without a subtype gets the default store
        // icon and colour.
        nav.openShopMap(
            PlaceMarkData(
                shop.id ?: "",
                shop.latitude,
                shop.longitude,
                shop.subtype?.mapIcon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_store_dm_white,
                shop.subtype?.clusterColor ?: ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
                shop.favorite
            )
        )
    }

    private fun gotoNavigator(shop: Store) {
        // Locale.ENGLISH keeps the decimal point whatever the device locale, so 55.75 and 37.62
        // become "geo:55.750000,37.620000".
        val geo = String.format(Locale.ENGLISH, "geo:%f,%f", shop.latitude, shop.longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo))
        // Needed because the activity is started from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no app able to open geo URIs, the user is asked to install a map app instead.
        if (intent.resolveActivity(app.packageManager) != null) {
            try {
                app.startActivity(intent)
            } catch (e: Exception) {
            }
        } else {
            nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.need_install_map_application))
        }
    }

    // Loads the express filters for the store, then switches to in-store mode or shows an error
    private fun selectStore(storeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The returned filters are not used; only whether the call throws decides which
                // branch runs.
                expressInteractor.expressRepository.getExpressFiltersByCode(storeId)
            }.onSuccess {
                viewModelScope.launch(Dispatchers.Main) {
                    expressInteractor.updateExpressMode(ExpressMode.INSTORE)
                    expressInteractor.refresh()
                    // Two entries are popped off the navigation stack, not just this screen.
                    nav.pop()
                    nav.pop()
                }
            }.onFailure {
                viewModelScope.launch(Dispatchers.Main) {
                    nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.general_toast_error), true)
                }
            }
        }
    }

    private fun shareAddress(address: String) {
        nav.shareText(text = address)
    }

    /**
     * The single place that replaces storeData and re-renders, so card and toolbar always show the
     * same store.
     */
    private fun updateStoreData(store: Store) {
        storeData = store
        createStoreInfo(store)
    }

    /**
     * updateKey takes priority and reports only whether the favourite was toggled. Otherwise
     * resultKey gets Shop for a loaded non-POS store and Pos in every other case, including when
     * no store was loaded.
     */
    fun handleBackPressed() {
        val updateKey = favoriteBinding?.updateKey
        if (updateKey != null) {
            exchanger.send(updateKey, isFavShopActionUsed)
        } else {
            val resultKey = favoriteBinding?.resultKey
            if (resultKey != null) {
                if (storeData != null && storeData?.type != StoreType.POS) {
                    exchanger.send(resultKey, GoodsFilterResult.AddCanceled.Shop)
                } else {
                    exchanger.send(resultKey, GoodsFilterResult.AddCanceled.Pos)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the delegate's ongoing work together with the ViewModel.
        favoriteShopDelegate.dispose()
    }

    override fun onLocationChanged(location: Location) {
        val storeData = storeData
        if (storeData != null) {
            // Missing store coordinates fall back to 0.0, and the distance is measured to that
            // point.
            val storeLocation = Location("")
            storeLocation.latitude = storeData.latitude ?: 0.0
            storeLocation.longitude = storeData.longitude ?: 0.0
            // Each location update re-renders the card with the refreshed distance.
            updateStoreData(storeData.refill(distance = location.distanceTo(storeLocation)))
        }
    }

    fun onStart() {
        val storeData = storeData
        if (storeData != null) {
            favoriteShopDelegate.loadFavoriteState(StoreInfoData(storeData)) { id, isFavorite ->
                buttonFavoriteState = isFavorite
                // Re-reads storeData when the callback fires, so a distance update made meanwhile
                // is not overwritten by the older snapshot.
                val store = this.storeData
                if (store != null) {
                    updateStoreData(FavoriteShopDelegate.copyStoreWithFavorite(store, id, isFavorite))
                }
            }
        }
    }

    fun setArguments(args: Bundle?) {
        // If the bundle carries no store, the screen stays empty until another call supplies one.
        this.storeData = args?.getParcelable<Store>("SHOP_DATA_KEY")
        favoriteBinding = args?.getParcelable<FavoriteBinding>("START_POINT_FAV_SHOP_KEY")
        val storeData = this.storeData
        if (storeData != null) {
            buttonFavoriteState = storeData.favorite
            createStoreInfo(storeData)
        }
    }
}
