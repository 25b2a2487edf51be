/*
 * Handles a goods selection by first flagging the view model as navigated away, then passing the
 * goods to the delegate's trackBoosting with a null second argument.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsSelectHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(goods: Goods) {
        val viewModel = receiver as ArticleViewModel
        viewModel.isNavigatedAway = true
        viewModel.goodsDelegate.trackBoosting(goods, null)
    }
}
