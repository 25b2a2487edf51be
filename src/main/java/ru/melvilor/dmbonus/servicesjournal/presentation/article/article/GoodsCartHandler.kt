package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class GoodsCartHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Goods, Unit> {
    override fun invoke(p0: Goods) {
        // The cast throws if the receiver is not an ArticleViewModel.
        val fragment = receiver as ArticleViewModel
        val productDelegate = fragment.productDelegate
        // The goods are mapped once, and the same model serves both the cart check and the chosen
        // action.
        val model: ProductDelegateModel = fragment.productDelegateMapper.map(p0)
        val cartDelegate = productDelegate.cartActionDelegate
        // Products already in the cart are opened there, others are added
        if (cartDelegate.cartChecker.isInCart(model.productIds)) {
            cartDelegate.openCart(model)
        } else {
            cartDelegate.addToCart(model)
        }
    }
}
