package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsDetailsHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(p0: Goods) {
        // Passes the receiver, which must be an ArticleViewModel, along with the goods to
        // openGoodsDetails.
        ArticleViewModel.buyGoods(receiver as ArticleViewModel, p0)
    }
}
