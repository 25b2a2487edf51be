/*
 * Turns a store and its delivery status into a map placemark. createPlaceMark fills in the id and
 * coordinates and gets the pin from createPin. createPin picks the pin kind from the store type
 * and takes its color and title from the delivery availability. A favorite store gets a selected
 * pin. A store without an id gets an empty id. The mapper has no state.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import androidx.annotation.ColorRes
import delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreType
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R

class DeliveryPinMapper {

    /**
     * Создать метку магазина
     * @param store Магазин
     * @param deliveryAvailability Статус доставки до магазина
     * @param clickAction Событие нажатия на метку
     */
    fun createPlaceMark(
        store: Store,
        deliveryAvailability: DeliveryAvailability,
        clickAction: () -> Unit
    ): DmMap.PlaceMark = DmMap.PlaceMark(
        id = store.id.orEmpty(),
        lat = store.latitude,
        lon = store.longitude,
        pin = createPin(store, deliveryAvailability),
        clickAction = clickAction
    )

    /**
     * A STORE gets a shop pin with its subtype map icon, and a POS gets a point-of-sale pin
     * without an icon. Any other type falls back to a shop pin with a fixed cerulean blue color,
     * whatever its availability, but its title still follows availability.
     */
    private fun createPin(store: Store, deliveryAvailability: DeliveryAvailability) = when (store.type) {
        StoreType.STORE -> Pin.Shop(
            pinColorRes = getPinColor(deliveryAvailability),
            name = store.subtype?.mapIcon,
            isSelected = store.favorite,
            title = getTitle(deliveryAvailability)
        )
        StoreType.POS -> Pin.Pos(
            pinColorRes = getPinColor(deliveryAvailability),
            isSelected = store.favorite,
            title = getTitle(deliveryAvailability)
        )
        else -> Pin.Shop(
            pinColorRes = R.color.colorCeruleanBlue,
            name = store.subtype?.mapIcon,
            isSelected = store.favorite,
            title = getTitle(deliveryAvailability)
        )
    }

    /**
     * Maps availability to a color: Available is green, Limited uses the warning color,
     * Unavailable is gray, and Unknown is a lighter gray from the ui module's resources. Because
     * the when has no else branch, a new DeliveryAvailability subtype must be mapped here before
     * this compiles.
     */
    @ColorRes
    private fun getPinColor(deliveryAvailability: DeliveryAvailability): Int = when (deliveryAvailability) {
        is DeliveryAvailability.Available -> R.color.colorGreen
        is DeliveryAvailability.Limited -> R.color.dmWarning
        is DeliveryAvailability.Unavailable -> R.color.colorGray
        is DeliveryAvailability.Unknown -> ru.melvilor.dmbonus.ui.R.color.colorGray30
    }

    /**
     * Each known status carries its own title, and Unknown gives null. For example, a store whose
     * delivery is unknown shows a pin without a title.
     */
    private fun getTitle(deliveryAvailability: DeliveryAvailability): String? = when (deliveryAvailability) {
        is DeliveryAvailability.Available -> deliveryAvailability.title
        is DeliveryAvailability.Limited -> deliveryAvailability.title
        is DeliveryAvailability.Unavailable -> deliveryAvailability.title
        is DeliveryAvailability.Unknown -> null
    }
}
