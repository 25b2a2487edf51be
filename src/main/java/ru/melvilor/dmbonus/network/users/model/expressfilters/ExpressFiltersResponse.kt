/*
 * ExpressFiltersResponse is the top-level express filter reply, where filter holds a
 * CourierResponse and filters nests separate in-store and courier options, and either one may be
 * null.
 */
package ru.melvilor.dmbonus.network.users.model.expressfilters

import com.google.gson.annotations.SerializedName

class ExpressFiltersResponse(
    @SerializedName("filter") val filter: CourierResponse? = null,
    @SerializedName("filters") val filters: FiltersResponse? = null
)
