/*
 * Adapts a two-argument function to ProductPageViewModel.selectVariant, passing a nullable first
 * Goods and a non-null second one.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlin.jvm.functions.Function2
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsPairComparator(private val viewModel: ProductPageViewModel) : Function2<Goods?, Goods, Unit> {
    override fun invoke(p1: Goods?, p2: Goods) = viewModel.selectVariant(p1, p2)
}
