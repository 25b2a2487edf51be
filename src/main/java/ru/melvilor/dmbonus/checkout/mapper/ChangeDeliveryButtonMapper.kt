/*
 * Builds two fixed checkout UI models: a full-width small button that asks to change delivery, and
 * a map mark for the courier address. It also declares the marker styles that StorePlaceMarkAction
 * switches on. Only resManager is read here, for the button text.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RefreshPaymentFunction
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

public class ChangeDeliveryButtonMapper(
    internal val storeInfoStateMapper: StoreInfoStateMapper,
    internal val courierAddressInfoMapper: ResourceBoundMapper,
    internal val resManager: ResourceProvider,
) {

    /**
     * The button's click state is dropped; each click calls the no-argument onClick.
     */
    public fun buildChangeDeliveryButton(
        onClick: RefreshPaymentFunction,
    ): ButtonItem.State = ButtonItem.State(
        id = "change_btn",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        size = ButtonItem.Size.Small(),
        text = resManager.getString(R.string.basket_delivery_info_change_delivery),
        onClick = { onClick() },
        width = ViewDimension.MatchParent,
    )

    /**
     * The courier address's mark for the map (the delivery card's courier address click).
     */
    public fun toPlaceMarkData(longitude: Double, latitude: Double): PlaceMarkData = PlaceMarkData(
        id = "show_on_map",
        latitude = latitude,
        longitude = longitude,
        icon = R.drawable.ic_ship_delivery,
        clusterColor = R.color.primary,
        favorite = false,
        storeType = StoreType.STORE
    )

    /**
     * StorePlaceMarkAction uses these to choose the cluster colour: Base2, Cluster2 and Note2 each
     * map to a different colour there.
     */
    internal sealed interface PlaceMarkerStyle {
        object Base2 : PlaceMarkerStyle
        object Cluster2 : PlaceMarkerStyle
        object Note2 : PlaceMarkerStyle
    }
}
