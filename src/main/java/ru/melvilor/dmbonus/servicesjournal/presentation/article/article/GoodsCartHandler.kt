/*
 * Handles an add tap on goods shown in the article. The bound receiver is cast to
 * ArticleViewModel, and its mapper turns the goods into a ProductDelegateModel. The model is then
 * handed to the goods delegate.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class GoodsCartHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(goods: Goods) {
        val viewModel = receiver as ArticleViewModel
        val productDelegate = viewModel.goodsDelegate
        val model: ProductDelegateModel = viewModel.productDelegateParamsMapper.map(goods)
        // The delegate adds the product with the count the basket holds for it.
        productDelegate.onAddClick(model)
    }
}
