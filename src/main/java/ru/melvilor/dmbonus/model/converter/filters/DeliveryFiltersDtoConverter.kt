/*
 * Converts the DeliveryFilters domain model back into its DTO. The courier address is written as
 * six semicolon-separated parts, pos and shop become their ids, and the selection becomes its
 * string.
 */
package ru.melvilor.dmbonus.model.converter.filters

import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.transport.filter.DeliveryFiltersDto

internal class DeliveryFiltersDtoConverter {

    /**
     * Null optional parts become empty strings, so "1;Main;5;;;" keeps all five separators and
     * still matches the parsing regex when read back.
     */
    private fun formatCustomerAddress(courierAddress: DeliveryFilters.CourierAddress) = buildString {
        append(courierAddress.cityId)
        append(";")
        append(courierAddress.street)
        append(";")
        append(courierAddress.house)
        append(";")
        append(courierAddress.apartment ?: "")
        append(";")
        append(courierAddress.porch ?: "")
        append(";")
        append(courierAddress.floor ?: "")
    }

    /**
     * Only the first user address store id is sent. A null id becomes an empty string, and a null
     * or empty list leaves customerAddressStore null.
     */
    fun fromDomain(deliveryFilters: DeliveryFilters) = DeliveryFiltersDto(
        filters = DeliveryFiltersDto.Filters(
            customerAddress = deliveryFilters.address?.let { formatCustomerAddress(it) },
            customerPos = deliveryFilters.pos?.id,
            customerStore = deliveryFilters.shop?.id,
            customerAddressStore = deliveryFilters.userAddressStores?.map { it.id ?: "" }?.firstOrNull(),
            activeFilters = deliveryFilters.selection.str,
        )
    )

}
