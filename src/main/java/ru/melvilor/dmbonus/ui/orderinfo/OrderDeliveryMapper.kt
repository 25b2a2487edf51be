/*
 * Builds the one-line delivery summary shown in order info from an Order, or returns null once the
 * order is resolved. getDelivery chooses a builder by delivery type. POS orders show the date and
 * storage term. Pickup and in-store orders show the date, assembly start, storage end and closing
 * time. Every other type shows the courier date and interval. Each builder fills string templates
 * read through the Application with dates passed through FormatUtils and TextNormalizer.
 */
package ru.melvilor.dmbonus.ui.orderinfo

import android.app.Application

import text.TextNormalizer

import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.Time
import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.FormatUtils

class OrderDeliveryMapper(private val app: Application) {

    /**
     * Callers get null for resolved orders and must handle a missing line.
     */
    fun getDelivery(order: Order): String? {

        /**
         * Если заказ в конечном статусе то дата доставки не будет отображаться.
         */
        if(order.isResolved){
            return null
        }

        // Any delivery type not listed here falls through to the courier format.
        return when (order.deliveryGlobalType) {
            DeliveryGlobalType.POS -> getPosDelivery(order)
            DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE -> getInstoreDelivery(order)
            else -> getCourierDelivery(order)
        }
    }

    /**
     * Собираем дату и период доставки
     */
    private fun getCourierDelivery(order: Order): String {
        // The calculated date is used when it is non-empty; otherwise the requested date is used,
        // the same rule the other builders apply.
        val date = TextNormalizer.normalize(FormatUtils.formatDeliveryDate(app, if (order.deliveryDateCalculated.isNullOrEmpty()) order.deliveryDateRequested else order.deliveryDateCalculated, false))
        // With no delivery or no interval this part becomes an empty string, so the template still
        // receives both arguments.
        val interval: String = order.delivery?.interval?.let {
            String.format(app.getString(R.string.delivery_interval), it.from, it.to)
        }.orEmpty()
        return String.format(app.getString(R.string.my_order_courier_delivery), date, interval)
    }

    /**
     * Собираем дату, время сборки и срок хранения
     */
    private fun getInstoreDelivery(order: Order): String {
        return String.format(app.getString(R.string.my_order_instore_delivery), getInstoreDeliveryDate(order))
    }

    private fun getInstoreDeliveryDate(order: Order): String {
        val date = if (order.deliveryDateCalculated.isNullOrEmpty()) order.deliveryDateRequested else order.deliveryDateCalculated
        val normalizedDate = TextNormalizer.normalize(FormatUtils.formatDeliveryDate(app, date, false))
        val assemblyTime = order.assemblyTime?.let { FormatUtils.formatAssemblyTime(it) }

        // start
        val pickupInfoString = assemblyTime?.let {
            String.format(app.getString(R.string.order_store_start_time), it)
        }.orEmpty()

        // interval
        val time = order.delivery?.pointOfService?.timeClose ?: Time(21, 0)
        // Minutes are padded to two digits but hours are not, so Time(9, 5) gives "9:05".
        val timeStr = "${time.hours}:${if (time.minutes < 10) "0${time.minutes}" else "${time.minutes}"}"

        // end
        val storeExpire = order.prolongation?.instoreStorageDate?.let {
            TextNormalizer.normalize(FormatUtils.formatStoreOrderTime(it, 0))
        } ?: TextNormalizer.normalize(FormatUtils.formatStoreOrderTime(date, order.deliveryGlobalType.storeDays))

        // The arguments go in the order date, assembly start, storage end, closing time, and the
        // template's placeholders must match that order.
        return String.format(app.getString(R.string.order_instore_interval), normalizedDate, pickupInfoString, storeExpire, timeStr)
    }

    /**
     * Собираем дату и срок хранения
     */
    private fun getPosDelivery(order: Order): String {
        val date = if (order.deliveryDateCalculated.isNullOrEmpty()) order.deliveryDateRequested else order.deliveryDateCalculated
        // The point of service's storagePeriod, when present, replaces the delivery type's
        // storeDays.
        return String.format(
            app.getString(R.string.my_order_pos_delivery),
            TextNormalizer.normalize(FormatUtils.formatDeliveryDate(app, date, false)),
            FormatUtils.formatStoreOrderTime(
                date,
                order.delivery?.pointOfService?.storagePeriod ?: order.deliveryGlobalType.storeDays
            )
        )
    }
}
