/*
 * Observer that copies every Goods value it receives into the view model's goods property.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class GoodsObserver(private val screen: WriteReviewViewModel) : Observer<Goods> {
    override fun onChanged(it: Goods) {
        screen.goods = it
    }
}
