/*
 * Enumerates store subtypes, each carrying resource ids for a list icon, a map icon, a cluster
 * color and a title string, while Gson maps JSON names onto the constants.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.zoo.R

/**
 * If a JSON value matches none of the listed names, Gson leaves the field null, and
 * getClusterColorOrDefault handles that case.
 */
enum class StoreSubType(
    @DrawableRes val icon: Int,
    @DrawableRes val mapIcon: Int,
    @ColorRes val clusterColor: Int,
    @StringRes val title: Int
){
    /**
     * DM shares its cluster color with MINI and its list icon with ESHE.
     */
    @SerializedName("DM")
    DM(R.drawable.ic_pin_store, R.drawable.ic_ship_melvilor_store_invert, R.color.common_dm_normal, R.string.store_dm),

    @SerializedName("CARRIAGE")
    CARRIAGE(R.drawable.ic_store_carriage, R.drawable.ic_store_carriage_white, R.color.extra30, R.string.store_carrage),

    @SerializedName("ZOO")
    ZOO(R.drawable.ic_other_zoozavr, R.drawable.ic_pin_zoozavr, R.color.common_zoo_light1, R.string.store_zoo),

    @SerializedName("MINI")
    MINI(R.drawable.ic_store_dm_mini, R.drawable.ic_ship_detmirmini_store_invert, R.color.common_dm_normal, R.string.store_mini_dm),

    /**
     * Unlike the others, this JSON name is lowercase, so only the exact spelling pos matches.
     */
    @SerializedName("pos")
    POS(R.drawable.ic_store_pick_point, R.drawable.ic_store_pick_point_white, R.color.primary, R.string.pos),

    @SerializedName("ESHE")
    ESHE(R.drawable.ic_pin_store, R.drawable.ic_ship_esho_store_invert, R.color.primary, R.string.store_eshe),
}
