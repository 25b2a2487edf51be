/*
 * Promo card click handler that ignores the card state and passes its stored banner key and
 * position to the callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.mapper

import ru.melvilor.dmbonus.ui.promocard.PromoCardItem

class BannerStateClick(
    private val bannerKey: String,
    private val onClickFunction: (String, Int) -> Unit,
    private val position: Int
) : (PromoCardItem.State) -> Unit {
    override fun invoke(state: PromoCardItem.State) {
        onClickFunction(bannerKey, position)
    }
}
