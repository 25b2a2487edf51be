package ru.melvilor.dmbonus.model.store

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings match ShopType.str; the entries themselves carry no value.
 */
enum class StoreType {
    @SerializedName("store")
    STORE,
    @SerializedName("pos")
    POS
}
