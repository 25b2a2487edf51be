/*
 * Parcelable prize sheet variants: Exchange, RequiredAddress, NotEnoughCoins and PrizeLimit.
 * Because the class is sealed, a when over them can be exhaustive without an else branch.
 */
package ru.melvilor.dmbonus.promocoins.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PromocoinsPrizeSheetType : Parcelable {
    @Parcelize
    data object Exchange : PromocoinsPrizeSheetType()

    @Parcelize
    data object RequiredAddress : PromocoinsPrizeSheetType()

    @Parcelize
    data object NotEnoughCoins : PromocoinsPrizeSheetType()

    @Parcelize
    data object PrizeLimit : PromocoinsPrizeSheetType()
}
