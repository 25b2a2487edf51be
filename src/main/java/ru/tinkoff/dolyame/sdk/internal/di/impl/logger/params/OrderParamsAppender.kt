/*
 * Adds the merchant order id and the current bid id to every log entry, under order_Id and
 * order_Id_TCB.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.BidDataSource

internal class OrderParamsAppender(
    private val purchaseRepository: PurchaseRepository,
    private val bidDataSource: BidDataSource,
) : EntryParamsAppender {

    override fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext,
    ) {
        // Reads the stored purchase anew for each entry written.
        jsonObject.add("order_Id", JsonPrimitive(purchaseRepository.dataSource.getPurchase().order.id))
        // Without a current bid, the literal string "null" is written, so the key is present in
        // every entry.
        val orderIdTcb = bidDataSource.currentBid.get()?.bidId ?: "null"
        jsonObject.add("order_Id_TCB", JsonPrimitive(orderIdTcb))
    }
}
