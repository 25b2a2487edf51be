/*
 * Converts a network ActResponse into the domain Act, replacing missing fields with empty strings,
 * zeros or empty collections and mapping type and VAT strings to enums.
 */
package ru.melvilor.dmbonus.data.acts.mapper

import ru.melvilor.dmbonus.domain.acts.model.Act
import ru.melvilor.dmbonus.domain.acts.model.ActItem2
import ru.melvilor.dmbonus.domain.acts.model.ActType
import ru.melvilor.dmbonus.domain.acts.model.Money
import ru.melvilor.dmbonus.domain.acts.model.VatRate
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.acts.model.response.ActResponse

class ActMapper {
    fun toDomain(response: ActResponse): Act {
        // Only the exact string reverse_prepaid maps to REVERSE_PREPAID; any other value, null
        // included, becomes PREPAID.
        val type: ActType = if (response.type == "reverse_prepaid") {
            ActType.REVERSE_PREPAID
        } else {
            ActType.PREPAID
        }
        val totalAmount = response.totalAmount.orZero()
        val id = response.id.orEmpty()
        // createdAt is passed through unchanged and ends up in the act's note field.
        val created = response.createdAt
        val orderCode = response.orderCode.orEmpty()
        // A LinkedHashMap keeps the response's key order; if two keys parse to the same rate, for
        // example two unknown keys that both become OTHER, the later amount overwrites the earlier
        // one.
        val vatAmounts = response.vatMap.orEmpty()
            .entries.associateTo(LinkedHashMap()) { parseVat(it.key) to Money(it.value) }
        val items = response.items
            ?.map { item ->
                ActItem2(
                    code = item.code.orEmpty(),
                    name = item.name.orEmpty(),
                    quantity = item.quantity.orZeroInt(),
                    price = Money(item.price?.price.orZero()),
                    totalPrice = Money(item.totalPrice?.price.orZero()),
                    vat = parseVat(item.vat),
                    vatAmount = item.vatAmount.orZero(),
                )
            }
            .orEmpty()

        return Act(
            type = type,
            totalAmount = totalAmount,
            id = id,
            note = created,
            orderCode = orderCode,
            vatMap = vatAmounts,
            items = items,
        )
    }

    /**
     * Matches the raw string against the enum constant names exactly and case-sensitively, so null
     * or any unmatched string gives OTHER.
     */
    fun parseVat(raw: String?): VatRate {
        return VatRate.values()
            .find { it.name == raw }
            ?: VatRate.OTHER
    }
}
