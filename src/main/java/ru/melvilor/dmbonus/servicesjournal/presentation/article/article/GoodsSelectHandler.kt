package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsSelectHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(p0: Goods) {
        val fragment = receiver as ArticleViewModel
        // The navigated-away flag is set first, then boosting is tracked with a null second
        // argument.
        fragment.isNavigatedAway = true
        fragment.goodsDelegate.trackBoosting(p0, null)
    }
}
