/*
 * Casts each emitted value to Goods and stores it in the view model's productGoods.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class FirstGoodsObserver(
    val viewModel: AllReviewsViewModel2
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val goods = data as Goods
        viewModel.productGoods = goods
    }
}
