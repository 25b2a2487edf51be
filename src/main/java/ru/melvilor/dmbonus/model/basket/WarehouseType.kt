/*
 * Warehouse kinds found in JSON; through SerializedName, Gson maps each lowercase string, such as
 * "regional", to its constant.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

enum class WarehouseType {
    @SerializedName("instore")
    INSTORE,
    @SerializedName("store")
    STORE,
    @SerializedName("regional")
    REGIONAL,
    @SerializedName("central")
    CENTRAL,
    @SerializedName("supplier")
    SUPPLIER
}
