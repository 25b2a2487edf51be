/*
 * Two parcelable info sheet variants, ShortRules and FullRules, sent to the info sheet through its
 * bundle.
 */
package ru.melvilor.dmbonus.promocoins.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PromocoinsInfoSheetType : Parcelable {
    @Parcelize
    data object ShortRules : PromocoinsInfoSheetType()

    @Parcelize
    data object FullRules : PromocoinsInfoSheetType()
}
