/*
 * Parcelable pair of a prize sheet variant and the Goods item it concerns, sent by openPrizeSheet.
 */
package ru.melvilor.dmbonus.promocoins.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

@Parcelize
class PromocoinsPrizeSheetArgument(
    val type: PromocoinsPrizeSheetType,
    val goods: Goods
) : Parcelable
