/*
 * FiltersResponse, read from the filters key, groups the in-store and courier filter options, and
 * each part is optional.
 */
package ru.melvilor.dmbonus.network.users.model.expressfilters

import com.google.gson.annotations.SerializedName

class FiltersResponse(
    @SerializedName("instore") val instore: InstoreResponse? = null,
    @SerializedName("courier") val courier: CourierResponse? = null
)
