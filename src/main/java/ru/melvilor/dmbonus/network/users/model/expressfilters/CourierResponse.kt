/*
 * CourierResponse is the Gson target for a courier filter, holding an optional Store and a
 * location Address that both stay null when the JSON leaves them out.
 */
package ru.melvilor.dmbonus.network.users.model.expressfilters

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class CourierResponse(
    @SerializedName("store") val store: Store? = null,
    @SerializedName("location") val location: Address? = null
)
