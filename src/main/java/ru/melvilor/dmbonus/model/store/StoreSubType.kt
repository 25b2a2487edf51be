/*
 * Ties each store subtype to Android resources for its icon, white icon, map icon, cluster color
 * and title. Gson picks the entry by the string in its SerializedName.
 */
package ru.melvilor.dmbonus.model.store

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.R

/**
 * In every entry, the third argument (mapIcon) is the same drawable as the second (whiteIcon), so
 * a map marker change means editing that argument on its own.
 */
enum class StoreSubType(@DrawableRes val icon: Int, @DrawableRes val whiteIcon: Int, @DrawableRes val mapIcon: Int, @ColorRes val clusterColor: Int, @StringRes val title: Int) {
    /**
     * Gson maps the JSON value DM to this entry; for a string matching no entry, Gson yields null.
     */
    @SerializedName("DM")
    DM(R.drawable.ic_store_dm, R.drawable.ic_store_dm_white, R.drawable.ic_store_dm_white, R.color.colorCeruleanBlue, R.string.store_dm),
    @SerializedName("CARRIAGE") CARRIAGE(R.drawable.ic_store_carrage, R.drawable.ic_store_carrage_white, R.drawable.ic_store_carrage_white, R.color.colorCeruleanLightBlue, R.string.store_carrage),
    @SerializedName("ZOO") ZOO(R.drawable.ic_store_zoo, R.drawable.ic_store_zoo_white, R.drawable.ic_store_zoo_white,R.color.colorCandyRed,  R.string.store_zoo),
    /**
     * DM, MINI and POS all use colorCeruleanBlue for clusterColor, so only their icons and titles
     * differ.
     */
    @SerializedName("MINI") MINI(R.drawable.ic_store_dm_mini, R.drawable.ic_store_dm_mini_white, R.drawable.ic_store_dm_mini_white, R.color.colorCeruleanBlue, R.string.store_mini_dm),
    /**
     * This SerializedName string is lowercase, unlike the other entries, and matches StoreType.POS.
     */
    @SerializedName("pos") POS(R.drawable.ic_store_pick_point, R.drawable.ic_store_pick_point_white, R.drawable.ic_store_pick_point_white, R.color.colorCeruleanBlue, R.string.pos)
}
