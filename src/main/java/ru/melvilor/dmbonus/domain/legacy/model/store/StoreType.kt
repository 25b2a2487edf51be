/*
 * Two store kinds that Gson matches against the lowercase names store and pos.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import com.google.gson.annotations.SerializedName

enum class StoreType{

    @SerializedName("store")
    STORE,

    @SerializedName("pos")
    POS

}
