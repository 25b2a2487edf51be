/*
 * Returns the second element of any pair cast to PromoItem.State. A pair holding another type
 * there throws ClassCastException.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.product.ui.promoitem.PromoItem

internal class PromoStateExtractor : (Pair<*, *>) -> PromoItem.State {
    override fun invoke(pair: Pair<*, *>): PromoItem.State {
        return pair.second as PromoItem.State
    }
}
