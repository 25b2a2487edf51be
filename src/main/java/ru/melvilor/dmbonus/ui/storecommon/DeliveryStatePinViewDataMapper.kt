/*
 * Turns delivery availability and per-store delivery data into color resource ids and hint strings
 * for store pins. Basket methods branch only on the availability type. The product hint parses the
 * delivery date string with a formatter whose pattern comes from a string resource, then picks
 * in-stock, tomorrow or dated text. The formatter is built once per instance and reused by every
 * product-hint call.
 */
package ru.melvilor.dmbonus.ui.storecommon

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.legacy.model.store.getClusterColorOrDefault
import ru.melvilor.dmbonus.ext.formatTimeLeft
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class DeliveryStatePinViewDataMapper(private val resManager: ResourceProvider) {

    // Prefer the Russian locale when the device provides it
    private val deliveryDateSourceFormatter =
        SimpleDateFormat(
            resManager.getString(id = R.string.delivery_source_date_time),
            Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault()
        )

    /**
     * Full availability takes the subtype's cluster color. NotFull uses one fixed color whatever
     * the store. NotAvailable is greyed by store type, so a STORE and a POS pin stay
     * distinguishable.
     */
    fun getBasketPinColor(store: MapStoreModel, deliveryAvailability: DeliveryAvailability): Int {
        return when (deliveryAvailability.type) {
            is DeliveryAvailability.Type.Full -> store.subtype.getClusterColorOrDefault()
            is DeliveryAvailability.Type.NotFull -> R.color.note_light2
            is DeliveryAvailability.Type.NotAvailable -> when (store.type) {
                StoreType.STORE -> R.color.base_light1
                StoreType.POS -> R.color.base_light2
            }
        }
    }

    /**
     * All three branches return the same title, so the result does not depend on the type.
     */
    fun getBasketPinHint(deliveryAvailability: DeliveryAvailability): String {
        return when (deliveryAvailability.type) {
            is DeliveryAvailability.Type.Full -> deliveryAvailability.title
            is DeliveryAvailability.Type.NotFull -> deliveryAvailability.title
            is DeliveryAvailability.Type.NotAvailable -> deliveryAvailability.title
        }
    }

    fun getProductPinColor(subtype: StoreSubType?): Int {
        return subtype.getClusterColorOrDefault()
    }

    /**
     * The today-stock check comes first, so it wins over any date. A null or unparsable date
     * becomes the current time, which is not tomorrow, so it falls through to the else branch and
     * shows today's date formatted.
     */
    fun getProductPinHint(storeDelivery: StoreDeliveryModel?): String {
        val deliveryDate = getProductDeliveryDate(storeDelivery?.date)
        return when {
            storeDelivery?.isAllToday() == true -> getHasStockPinText(storeDelivery)
            DateUtils2.isTomorrow(deliveryDate) ->
                resManager.getString(R.string.buy_now_pin_pickup_tomorrow_hint)
            else ->
                resManager.getFormattedString(
                    R.string.buy_now_pin_pickup_date_hint,
                    DateUtils2.formatDeliveryDate(deliveryDate)
                )
        }
    }

    /**
     * A null delivery date gives the generic in-store hint. Otherwise the text is the collect-for
     * prefix, a space, and the time left computed from the raw date string.
     */
    private fun getHasStockPinText(storeDelivery: StoreDeliveryModel?): String {
        val formattedText = storeDelivery?.date?.let {
            resManager.getString(R.string.delivery_collect_for) + " " + it.formatTimeLeft(resManager, null)
        }

        return formattedText ?: resManager.getString(R.string.buy_now_pin_instore_hint)
    }

    /**
     * Parse failures are swallowed and a null string is treated the same way, so callers always
     * get a date and never see an exception.
     */
    private fun getProductDeliveryDate(dateString: String?): Date {
        return try {
            dateString?.let {
                deliveryDateSourceFormatter.parse(it)
            } ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
}
