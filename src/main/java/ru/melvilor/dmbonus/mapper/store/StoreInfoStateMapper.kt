/*
 * Converts a Store model into the StoreInfo screen state. The caller passes optional extras,
 * actions and callbacks through map. That function fills in the derived fields: a type label from
 * getStoreType, a map pin from getPin, and, for Store.Pos only, service rows from
 * PosServicesMapper. Colors and drawables come from the zoo R class, while strings come from the
 * ui R class.
 */
package ru.melvilor.dmbonus.mapper.store

import android.app.Application

import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreSubType
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButton
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R

class StoreInfoStateMapper(
    private val app: Application,
    private val posServicesMapper: PosServicesMapper
) {

    /**
     * Marker color priority is the caller's customColor, then the subtype's clusterColor, then
     * ceruleanBlue. Pos pins carry no icon. Any Store that is neither Shop nor Pos is drawn as a
     * Shop pin.
     */
    private fun getPin(store: Store, customColor: Int?) = when (store) {
        is Store.Shop -> Pin.Shop(
            markerColor = customColor ?: store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
            iconResId = store.subtype?.mapIcon ?: R.drawable.ic_store_dm_white,
            isFavorite = store.favorite
        )
        is Store.Pos -> Pin.Pos(
            markerColor = customColor ?: store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
            isFavorite = store.favorite
        )
        else -> Pin.Shop(
            markerColor = customColor ?: store.subtype?.clusterColor ?: R.color.colorCeruleanBlue,
            iconResId = store.subtype?.mapIcon ?: R.drawable.ic_store_dm_white,
            isFavorite = store.favorite
        )
    }

    private fun getStoreType(store: Store): String {
        // A store with no subtype is labelled with the generic store_dm string.
        val subtype = store.subtype ?: return app.getString(ru.melvilor.dmbonus.ui.R.string.store_dm)
        // The when has no else branch, so adding a StoreSubType value requires a branch here
        // before the code compiles.
        return when (subtype) {
            StoreSubType.DM, StoreSubType.MINI, StoreSubType.ZOO, StoreSubType.CARRIAGE -> app.getString(subtype.title)
            StoreSubType.POS -> {
                // The postomat label is used only when the store is actually a Store.Pos with
                // isPostomat set. A POS-subtyped store of another class uses the subtype title.
                if (store is Store.Pos && store.isPostomat) app.getString(ru.melvilor.dmbonus.ui.R.string.pos_attr_postomat)
                else app.getString(subtype.title)
            }
        }
    }

    /**
     * Missing model values get fallbacks: a null id becomes "", missing metro becomes an empty
     * list, and missing coordinates become 0.0. Distance stays null unless present.
     * onlyOnlinePayment is passed on as displayOnlineAsOffline, and buttonsEnabled as
     * actionEnabled.
     */
    fun map(
            store: Store,
            addShopToFilterButton: AddShopToFilterButton.State? = null,
            customPinColor: Int? = null,
            stockVolume: String? = null,
            pickupTime: String? = null,
            pickupPrice: Int? = null,
            buttonsEnabled: Boolean = true,
            onlyOnlinePayment: Boolean = false,
            showStopCoronaImage: Boolean = false,
            favBtn: BigButtItem.State? = null,
            navigationAction: ((store: Store) -> Unit)? = null,
            showOnMapAction: ((store: Store) -> Unit)? = null,
            onStopCoronaClick: () -> Unit,
            lastAction: (() -> Unit)?
    ) = StoreInfo.State(
        storeId = store.id ?: "",
        store = store,
        name = store.title,
        distance = store.distance?.let(StoreViewUtils::getTextDistance),
        type = getStoreType(store),
        subtypeType = store.subtype,
        services = if (store is Store.Pos) posServicesMapper.posToServices(store) else null,
        metro = store.metro?.map { MetroStationItem.State(it.title, it.line.color) }.orEmpty(),
        description = store.guide,
        address = store.address,
        workingHours = store.workingHours,
        latitude = store.latitude ?: 0.0,
        longitude = store.longitude ?: 0.0,
        isFavorite = store.favorite,
        pin = getPin(store, customPinColor),
        stockVolume = stockVolume,
        pickupTime = pickupTime,
        pickupPrice = pickupPrice,
        actionEnabled = buttonsEnabled,
        displayOnlineAsOffline = onlyOnlinePayment,
        addShopToFilterButton = addShopToFilterButton,
        favBtn = favBtn,
        onNavigationClicked = navigationAction,
        onShowOnMapClicked = showOnMapAction,
        showStopCoronaImage = showStopCoronaImage,
        onStopCoronaClicked = onStopCoronaClick,
        onLastAction = lastAction
    )

}
