/*
 * User status data: a coin count and a list of prize entries, each with a promocode id and text.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class PromocoinsUserStatusModel(
    val coinsCount: Int,
    val prizes: List<PromocoinsPrizesModel>,
) {

    /**
     * Its prize is nullable, so an entry may hold a promocode with no goods.
     */
    data class PromocoinsPrizesModel(
        val promocode: PromocoinsPromocodeModel,
        val prize: Goods?,
    ) {

        data class PromocoinsPromocodeModel(
            val id: String,
            val text: String,
        )
    }
}
