/*
 * InstoreResponse wraps the optional Store for the in-store filter, read from the JSON key store.
 */
package ru.melvilor.dmbonus.network.users.model.expressfilters

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class InstoreResponse(
    @SerializedName("store") val store: Store? = null
)
