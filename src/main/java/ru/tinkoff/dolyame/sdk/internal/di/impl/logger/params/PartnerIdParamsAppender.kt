/*
 * Runs as a Gson EntryParamsAppender on each log entry as it is serialized, reading the partner
 * from the purchase repository.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository

/** Adds the purchase's partner id to every log entry (beside OrderParamsAppender's order ids). */
internal class PartnerIdParamsAppender(
    private val purchaseRepository: PurchaseRepository,
) : EntryParamsAppender {

    override fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext,
    ) {
        // The key is written as "partner_Id", and params and context are ignored. The purchase is
        // read again for each entry, so the id follows whatever purchase the data source holds at
        // that moment.
        jsonObject.add("partner_Id", JsonPrimitive(purchaseRepository.dataSource.getPurchase().partner.id))
    }
}
