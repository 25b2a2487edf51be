/*
 * Turns a delivery-filters DTO, plus the shop and pos Store objects passed in, into the
 * DeliveryFilters domain model. Each raw string is unescaped with unescape2 before use. The
 * customer address is split by a regex into courier address parts, while the pos and shop ids are
 * paired with the given Store objects. An active-filter string that matches no Selection falls
 * back to NONE.
 */
package ru.melvilor.dmbonus.model.converter.filters

import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.transport.filter.DeliveryFiltersDto
import utils.unescape2

internal class DeliveryFiltersDomainConverter {

    companion object {
        /**
         * Needs at least five semicolons. The last group stops at the first comma and drops the
         * rest, so "1;Main;5;12;2;3,x" gives floor "3".
         */
        private val COURIER_ADDRESS_GROUPS_REGEX = "^(.*);(.*);(.*);(.*);(.*);([^,]*),?.*$".toRegex()
    }

    private fun parseCourierAddress(customerAddress: String): DeliveryFilters.CourierAddress? {
        val res = COURIER_ADDRESS_GROUPS_REGEX.matchEntire(customerAddress)
        return if (res != null) {
            val values = res.groupValues
            val cityId = values.getOrNull(1)
            val street = values.getOrNull(2)
            val house = values.getOrNull(3)
            val apartment = values.getOrNull(4)
            val porch = values.getOrNull(5)
            val floor = values.getOrNull(6)
            if (cityId != null && street != null && house != null) {
                DeliveryFilters.CourierAddress(
                    cityId = cityId,
                    street = street,
                    house = house,
                    apartment = apartment,
                    porch = porch,
                    floor = floor
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * A missing address, pos or store string leaves the matching field null, and an address that
     * does not match the pattern also yields null.
     */
    fun fromDto(
        dto: DeliveryFiltersDto,
        shop: Store?,
        pos: Store?
    ) = DeliveryFilters(
        address = dto.filters.customerAddress?.unescape2()?.let { parseCourierAddress(it) },
        pos = dto.filters.customerPos?.unescape2()?.let { DeliveryFilters.Pos(it, pos) },
        shop = dto.filters.customerStore?.unescape2()?.let { DeliveryFilters.Shop(it, shop) },
        selection = DeliveryFilters.Selection.values().firstOrNull { it.str == dto.filters.activeFilters } ?: DeliveryFilters.Selection.NONE
    )

}
