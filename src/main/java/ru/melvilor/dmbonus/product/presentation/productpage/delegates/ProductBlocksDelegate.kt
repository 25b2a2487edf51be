package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

abstract class ProductBlocksDelegate : BaseDelegate() {

    var productProvider: ProductBlocksDelegateProvider? = null

    open fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        this.productProvider = productProvider
    }

    abstract fun addBlock(goods: Goods, items: MutableList<RecyclerItem>)

    /**
     * Copies this delegate's scope and uuid onto each child. Only ProductBlocksDelegate
     * children get the product provider, and only if it is already set, so call addProvider first.
     */
    fun initDelegates(
        vararg delegatesVararg: BaseDelegate
    ) {
        delegatesVararg.forEach { delegate ->
            delegate.delegateScope = delegateScope
            delegate.uuid = uuid
            if (delegate is ProductBlocksDelegate) {
                productProvider?.let {
                    delegate.addProvider(it)
                }
            }
        }
    }

}
