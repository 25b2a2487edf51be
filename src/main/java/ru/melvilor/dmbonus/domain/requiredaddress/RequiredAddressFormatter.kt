/*
 * Turns the saved required address into a search filter string of "key:value;" pairs. A POS or
 * store address adds its id filter. User and courier addresses delegate to RequiredAddressFilters
 * for latitude and longitude. The collected filters are then joined in the order they were added.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType

class RequiredAddressFormatter(
    private val getRequiredAddressFilterInteractor: RequiredAddressFilters
) {

    fun toSearchString(requiredAddressDataModel: RequiredAddressDataModel?): String {
        // A null model gives an empty string, the same result as a model whose id or coordinates
        // are missing.
        if (requiredAddressDataModel == null) return ""
        val stringBuilder = StringBuilder()

        val filters = ArrayList<RequiredAddressFilters.Filter>()
        // A null type is treated as USER, so an untyped address is filtered by its coordinates.
        when (requiredAddressDataModel.type ?: RequiredAddressType.USER) {
            RequiredAddressType.POS -> {
                val id = requiredAddressDataModel.id
                if (id != null) {
                    filters.add(
                        RequiredAddressFilters.Filter(
                            key = "poses[].id",
                            value = id,
                            type = RequiredAddressFilters.Filter.FilterType2.PosIdFilterType
                        )
                    )
                }
            }
            RequiredAddressType.STORE -> {
                val id = requiredAddressDataModel.id
                if (id != null) {
                    filters.add(
                        RequiredAddressFilters.Filter(
                            key = "priority_stores[].id",
                            value = id,
                            type = RequiredAddressFilters.Filter.FilterType2.PriorityStoreIdFilterType
                        )
                    )
                }
            }
            RequiredAddressType.USER -> {
                getRequiredAddressFilterInteractor.addCoordinateFilters(
                    filters,
                    requiredAddressDataModel
                )
            }
            RequiredAddressType.COURIER -> {
                getRequiredAddressFilterInteractor.addCoordinateFilters(
                    filters,
                    requiredAddressDataModel
                )
            }
        }
        // Each pair ends with a semicolon, including the last. For example, a STORE with id "7"
        // gives "priority_stores[].id:7;", and a courier address at lat "55.7", lon "37.6" gives
        // "addr.lat:55.7;addr.lon:37.6;".
        for (filter in filters) {
            stringBuilder.append("${filter.key}:${filter.value};")
        }
        return stringBuilder.toString()
    }
}
