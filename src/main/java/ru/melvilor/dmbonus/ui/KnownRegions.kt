/*
 * Pairs each listed region with a code string and a drawable resource for showing that region.
 */
package ru.melvilor.dmbonus.ui

import androidx.annotation.DrawableRes

enum class KnownRegions(val code: String, @DrawableRes val image: Int) {
    MOSCOW("77000000000", R.drawable.ic_region_capital),
    SPB("78000000000", R.drawable.ic_region_spb),
    MOSCOWOBL("50000000000", R.drawable.ic_region_mo),
    SVERDLOVSK("66000000000", R.drawable.ic_region_sverdlovsk),
    KRASNODAR("23000000000", R.drawable.ic_region_krasnodar),
    BASHKORTOSTAN("02000000000", R.drawable.ic_region_bashkortostan),
    SAMARA("63000000000", R.drawable.ic_region_samara),
    CHELYABINSK("74000000000", R.drawable.ic_region_chelabinsk),
    TATARSTAN("16000000000", R.drawable.ic_region_tatarstan),
    NOVOSIBIRSK("54000000000", R.drawable.ic_region_novosibirsk),
    NIZHNYNOVGOROD("52000000000", R.drawable.ic_region_nizhegorodsk),
    /**
     * UNKNOWN takes its drawable from the uikit module's R class rather than this module's, unlike
     * every other entry.
     */
    UNKNOWN("", ru.melvilor.dmbonus.uikit.R.drawable.ic_reg_undefined),
}
