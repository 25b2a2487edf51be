/*
 * Loads acts through ActsApi and turns the receipts into domain models with ActMapper, either a
 * single act by id or a page filtered by phone and optionally by order code.
 */
package ru.melvilor.dmbonus.data.acts

import ru.melvilor.dmbonus.data.acts.mapper.ActMapper
import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.ActsPage
import ru.melvilor.dmbonus.domain.acts.model.PageMeta
import ru.melvilor.dmbonus.domain.acts.repository.ActsRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.acts.ActsApi

class ActsRepositoryImpl(
    private val actsApi: ActsApi,
    private val mapper: ActMapper
) : ActsRepository {
    /**
     * Загружает чек по его ID
     */
    override suspend fun fetchAct(actId: String): Act {
        // If the response has no receipt, error() throws IllegalStateException instead of
        // returning null.
        val receipt = actsApi.getAct(actId).receipt
            ?: error("act $actId is null from api response")

        return mapper.toDomain(receipt)
    }

    /**
     * Загружает страницу актов для заданного заказа/телефона
     */
    override suspend fun fetchActsPage(
        orderCode: String?,
        offset: Int,
        limit: Int,
        phone: String
    ): ActsPage {
        // With a null order code no filter is sent; otherwise the filter has the form
        // orders.code:<code>.
        val orderFilter = if (orderCode != null) {
            "orders.code:$orderCode"
        } else {
            null
        }
        // The plus is URL-encoded and any existing leading plus is removed first, so "+7123" and
        // "7123" both become "%2B7123".
        val phoneFormatted = "%2B" + phone.removePrefix("+")
        val response = actsApi.getActs(
            phone = phoneFormatted,
            filter = orderFilter,
            limit = limit.toString(),
            offset = offset.toString()
        )

        // A missing receipts list gives an empty page instead of an error.
        val items = response.receipts?.map { mapper.toDomain(it) }.orEmpty()
        // The page field receives the response offset, not a page number; missing meta values
        // become zero.
        val meta = PageMeta(
            page = response.meta?.offset.orZeroInt(),
            total = response.meta?.total.orZeroInt()
        )

        return ActsPage(acts = items, meta = meta)
    }
}
