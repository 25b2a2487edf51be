package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsDetailsHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(goods: Goods) {
        // The receiver must be an ArticleViewModel; its delegate opens the goods details, as a
        // product card click does.
        (receiver as ArticleViewModel).goodsDelegate.trackBoosting(goods, null)
    }
}
